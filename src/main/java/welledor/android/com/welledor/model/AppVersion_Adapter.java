/*
 * Maps AppVersion objects to rows of a table with an auto-incrementing integer id and one integer
 * version column, for the DBFlow ModelAdapter base class to drive. Saves use one of two bind
 * paths. The insert path leaves id to the database, and updateAutoIncrement writes the new row id
 * back into the model. The full path binds id as well. Reads fill a model from a cursor, with
 * absent or NULL columns set to 0, and existence checks count the rows that match the model's id.
 */
package welledor.android.com.welledor.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Allows the reading and writing of data to
 * {@link welledor.android.com.welledor.model.AppVersion_Table}.
 */
public final class AppVersion_Adapter extends ModelAdapter<AppVersion> {
  /**
   * The DatabaseHolder argument is not used; only the DatabaseDefinition is passed to the
   * superclass.
   */
  public AppVersion_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition modelAdapters) {
    super(modelAdapters);
  }

  @Override
  public final Class<AppVersion> getModelClass() {
    return AppVersion.class;
  }

  @Override
  public final String getTableName() {
    return "`AppVersion`";
  }

  /**
   * intValue keeps only the low 32 bits of the row id, so ids past Integer.MAX_VALUE would not
   * come back unchanged.
   */
  @Override
  public final void updateAutoIncrement(AppVersion model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(AppVersion model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AppVersion_Table.getAllColumnProperties();
  }

  /**
   * Leaves id out so the AUTOINCREMENT column can assign it; bindToContentValues adds id on top of
   * these values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AppVersion model) {
    values.put(AppVersion_Table.version.getCursorKey(), model.getVersion());
  }

  @Override
  public final void bindToContentValues(ContentValues values, AppVersion model) {
    values.put(AppVersion_Table.id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Writes version at start + 1. With start 0 that is the single placeholder of
   * getInsertStatementQuery; with start 1 it is the second placeholder of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppVersion model, int start) {
    statement.bindLong(start + 1, model.getVersion());
  }

  /**
   * Binds id to placeholder 1 and then passes start 1, so version lands on placeholder 2. The
   * order of these binds must match the (`id`,`version`) column order of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, AppVersion model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AppVersion`(`version`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AppVersion`(`id`,`version`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AppVersion`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`version` INTEGER);";
  }

  /**
   * A column missing from the cursor (index -1) or holding SQL NULL sets the field to 0, so a
   * partial projection still yields a model, with zeros in place of the missing values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, AppVersion model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_version = cursor.getColumnIndex("version");
    if (index_version != -1 && !cursor.isNull(index_version)) {
      model.setVersion(cursor.getInt(index_version));
    } else {
      model.setVersion(0);
    }
  }

  /**
   * An id of 0 or less returns false without running the count query. loadFromCursor leaves such
   * an id for a NULL or missing column, and an unsaved model may also hold one.
   */
  @Override
  public final boolean exists(AppVersion model, DatabaseWrapper databaseWrapper) {
    return model.getId() > 0
        && new Select(Method.count(new IProperty[]{})).from(AppVersion.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  /**
   * exists relies on this clause, which matches the row on id alone.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(AppVersion model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AppVersion_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final AppVersion newInstance() {
    return new AppVersion();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return AppVersion_Table.getProperty(columnName);
  }
}
