package welledor.android.com.welledor.storage;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson drops every field whose declared type equals ModelAdapter. Because equals is used, its subclasses are
 * kept.
 */
public class DbFlowFieldExclusionStrategy implements ExclusionStrategy {

    /**
     * @return True if field should be excluded from the export
     */
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return field.getDeclaredClass().equals(com.raizlabs.android.dbflow.structure.ModelAdapter.class);
    }

    /**
     * @return True if class should be excluded from the export
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
