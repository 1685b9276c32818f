/*
 * Lets list items report and change which Type of entry they represent.
 */
package welledor.android.com.welledor.model;

public  interface NoContent {

    public enum Type{
        NO_CONTENT,CONTENT,ERROR,EXTERNAL_POINT_PROVIDER,DEALS_OF_THE_DAY
    }
    void setType(Type type);
    Type getType();


}
