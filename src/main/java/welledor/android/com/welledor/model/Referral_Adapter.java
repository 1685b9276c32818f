/*
 * Maps Referral objects to rows of the Referral table, whose id is an integer primary key set by
 * the model instead of by AUTOINCREMENT. Because of that, the insert and full bindings are the
 * same: id, URL and points are bound every time, and both query strings list all three columns.
 * Column keys and name lookups come from Referral_Table. loadFromCursor substitutes defaults for
 * missing or NULL columns, and exists always queries by id.
 */
package welledor.android.com.welledor.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Referral_Adapter extends ModelAdapter<Referral> {
  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public Referral_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final Class<Referral> getModelClass() {
    return Referral.class;
  }

  public final String getTableName() {
    return "`Referral`";
  }

  public final IProperty[] getAllColumnProperties() {
    return Referral_Table.getAllColumnProperties();
  }

  /**
   * Writes id explicitly because the table does not generate it; a null URL is stored as SQL NULL
   * and points are always written.
   */
  public final void bindToInsertValues(ContentValues contentValues, Referral model) {
    contentValues.put(Referral_Table.id.getCursorKey(), model.getId());
    if (model.getReferral_url() != null) {
      contentValues.put(Referral_Table.referral_url.getCursorKey(), model.getReferral_url());
    } else {
      contentValues.putNull(Referral_Table.referral_url.getCursorKey());
    }
    contentValues.put(Referral_Table.referral_points.getCursorKey(), model.getReferral_points());
  }

  public final void bindToContentValues(ContentValues contentValues, Referral model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Uses positions start+1 to start+3, so with start 0 id, URL and points fill placeholders 1, 2
   * and 3.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, Referral model,
      int start) {
    statement.bindLong(start + 1, model.getId());
    if (model.getReferral_url() != null) {
      statement.bindString(start + 2, model.getReferral_url());
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.getReferral_points());
  }

  public final void bindToStatement(DatabaseStatement statement, Referral model) {
    // Start 0 fits the three placeholders of the compiled query, which has no extra leading
    // column.
    bindToInsertStatement(statement, model, 0);
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `Referral`(`id`,`referral_url`,`referral_points`) VALUES (?,?,?)";
  }

  /**
   * Same text as the insert query, since both carry the model's id.
   */
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Referral`(`id`,`referral_url`,`referral_points`) VALUES (?,?,?)";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Referral`(`id` INTEGER,`referral_url` TEXT,`referral_points` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * A missing (index -1) or NULL column yields id 0, a null URL or 0 points.
   */
  public final void loadFromCursor(Cursor cursor, Referral model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_referral_url = cursor.getColumnIndex("referral_url");
    if(index_referral_url != -1 && !cursor.isNull(index_referral_url)) {
      model.setReferral_url(cursor.getString(index_referral_url));
    } else {
      model.setReferral_url(null);
    }
    int index_referral_points = cursor.getColumnIndex("referral_points");
    if(index_referral_points != -1 && !cursor.isNull(index_referral_points)) {
      model.setReferral_points(cursor.getInt(index_referral_points));
    } else {
      model.setReferral_points(0);
    }
  }

  /**
   * Has no id > 0 guard, so a model with id 0 is looked up as a row whose id is 0.
   */
  public final boolean exists(Referral model, DatabaseWrapper wrapper) {
    return new Select(Method.count(new IProperty[0])).from(Referral.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;}

  /**
   * Builds the single condition id = model id that exists uses to find the row.
   */
  public final ConditionGroup getPrimaryConditionClause(
      Referral model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Referral_Table.id.eq(model.getId()));
    return clause;
  }

  public final Referral newInstance() {
    return new Referral();
  }

  public final BaseProperty getProperty(String name) {
    return Referral_Table.getProperty(name);
  }
}
