/*
 * Maps PointProviderSubCategory objects to and from rows of a SQLite table with an
 * auto-incrementing integer id and a nullable text name, through DBFlow's ModelAdapter. Inserts
 * bind only the name so the database picks the id, and updateAutoIncrement then copies that id
 * back into the model. The full binding writes the id first and reuses the name binding at a
 * shifted position. Column keys and property lookups all come from PointProviderSubCategory_Table,
 * and loadFromCursor falls back to defaults for absent or NULL columns.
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

public final class PointProviderSubCategory_Adapter extends ModelAdapter<PointProviderSubCategory> {
  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public PointProviderSubCategory_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final Class<PointProviderSubCategory> getModelClass() {
    return PointProviderSubCategory.class;
  }

  public final String getTableName() {
    return "`PointProviderSubCategory`";
  }

  /**
   * Receives the row id the database assigned after an insert; intValue narrows it to the model's
   * int field.
   */
  public final void updateAutoIncrement(PointProviderSubCategory model, Number id) {
    model.setId(id.intValue());
  }

  public final Number getAutoIncrementingId(PointProviderSubCategory model) {
    return model.getId();
  }

  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final IProperty[] getAllColumnProperties() {
    return PointProviderSubCategory_Table.getAllColumnProperties();
  }

  /**
   * Binds only name because the insert query leaves id out for AUTOINCREMENT to fill; a null name
   * is stored as SQL NULL, so the key is present either way.
   */
  public final void bindToInsertValues(ContentValues contentValues, PointProviderSubCategory model) {
    if (model.getName() != null) {
      contentValues.put(PointProviderSubCategory_Table.name.getCursorKey(), model.getName());
    } else {
      contentValues.putNull(PointProviderSubCategory_Table.name.getCursorKey());
    }
  }

  /**
   * Adds id ahead of the shared name binding, matching the id-and-name column list of the compiled
   * query.
   */
  public final void bindToContentValues(ContentValues contentValues, PointProviderSubCategory model) {
    contentValues.put(PointProviderSubCategory_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(contentValues, model);
  }

  /**
   * Positions are 1-based and offset by start: with start 0 the name fills the single placeholder
   * of the insert query, and with start 1 it fills the second placeholder, after id.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, PointProviderSubCategory model,
      int start) {
    if (model.getName() != null) {
      statement.bindString(start + 1, model.getName());
    } else {
      statement.bindNull(start + 1);
    }
  }

  /**
   * Binds id at position 1 and passes start 1 so the name lands at position 2; id 7 and name "x"
   * bind as (7, "x").
   */
  public final void bindToStatement(DatabaseStatement statement, PointProviderSubCategory model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `PointProviderSubCategory`(`name`) VALUES (?)";
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PointProviderSubCategory`(`id`,`name`) VALUES (?,?)";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PointProviderSubCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT);";
  }

  /**
   * A column missing from the cursor (index -1) or holding NULL yields id 0 and name null, so a
   * partial projection still loads.
   */
  public final void loadFromCursor(Cursor cursor, PointProviderSubCategory model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
  }

  /**
   * Returns false for an id of 0 or below without querying, so a model not yet inserted (id 0)
   * counts as new; otherwise it counts rows matching the id.
   */
  public final boolean exists(PointProviderSubCategory model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && new Select(Method.count(new IProperty[0])).from(PointProviderSubCategory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;}

  /**
   * Builds the single condition id = model id that exists uses to find the row.
   */
  public final ConditionGroup getPrimaryConditionClause(
      PointProviderSubCategory model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PointProviderSubCategory_Table.id.eq(model.getId()));
    return clause;
  }

  public final PointProviderSubCategory newInstance() {
    return new PointProviderSubCategory();
  }

  public final BaseProperty getProperty(String name) {
    return PointProviderSubCategory_Table.getProperty(name);
  }
}
