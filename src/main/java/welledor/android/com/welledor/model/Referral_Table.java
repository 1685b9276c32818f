/*
 * Static DBFlow column descriptors for the Referral model: three typed properties, an accessor
 * that returns all of them, and a lookup from column name to property that the content provider
 * converter delegates to. The field list, getAllColumnProperties and the switch in getProperty
 * must be kept in step, so adding a column means editing all three.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Column properties of the Referral table.
 */
public final class Referral_Table {

    public static final IntProperty id =new IntProperty(Referral.class, "id");

    public static final Property<String> referral_url =new Property<String>(Referral.class, "referral_url");

    public static final IntProperty referral_points =new IntProperty(Referral.class, "referral_points");

    /**
     * Builds a new array on each call, in the order id, referral_url, referral_points.
     */
    public final static IProperty[] getAllColumnProperties(){
        return new IProperty[]{id,referral_url,referral_points};
    }

    /**
     * Only forwards to getProperty, so an unknown column name throws the same
     * IllegalArgumentException here.
     */
    public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER=new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
        // Case labels are wrapped in backticks, so only a name that quoteIfNeeded turns into one of these
        // exact forms matches; any other throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
