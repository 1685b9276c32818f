package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.a.a.d;
import com.raizlabs.android.dbflow.e.e;

/**
 * Column properties of the Referral table.
 */
public final class Referral_Table {

    /**
     * Column order is id, referral_url, referral_points everywhere in this class; keep it the same
     * when adding a column.
     */
    public static final c_2 id =new c_2(Referral.class, "id");

    public static final d<String> referral_url =new d<String>(Referral.class, "referral_url");

    public static final c_2 referral_points =new c_2(Referral.class, "referral_points");

    /**
     * Builds a new array on every call, so changes to it don't touch the shared fields.
     */
    public final static b_2[] getAllColumnProperties(){
        return new b_2[]{id,referral_url,referral_points};
    }

    /**
     * Goes through getProperty, so an unknown column name throws instead of returning null.
     */
    public final static a_2.a_3 PROPERTY_CONVERTER=new a_2.a_3() {
        @Override
        public b_2 fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    public static com.raizlabs.android.dbflow.e.a.a.a_2 getProperty(String columnName) {
        // Case labels are wrapped in backticks, so only a name that e.b turns into one of these
        // exact forms matches; any other throws.
        switch (e.b(columnName)) {
            case "`id`":
                return id;
            case "`referral_url`":
                return referral_url;
            case "`referral_points`":
                return referral_points;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
