/*
 * Maps DealsOfDayData objects to a table keyed by a text id that the model itself supplies, with
 * four further text columns. Both bind paths write all five columns in the same order and turn
 * null fields into SQL NULL, so one statement shape serves inserts and full saves alike. Reading
 * reverses this: an absent or NULL column gives a null field. Existence is checked by counting the
 * rows whose id matches the model's id.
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
 * Allows the reading and writing of data to the
 * {@link DealsOfDayData_Table}.
 */
public final class DealsOfDayData_Adapter extends ModelAdapter<DealsOfDayData> {
  /**
   * Only the DatabaseDefinition is passed to the superclass; the DatabaseHolder argument is not
   * used.
   */
  public DealsOfDayData_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition modelAdapters) {
    super(modelAdapters);
  }

  @Override
  public final Class<DealsOfDayData> getModelClass() {
    return DealsOfDayData.class;
  }

  @Override
  public final String getTableName() {
    return "`DealsOfDayData`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DealsOfDayData_Table.getAllColumnProperties();
  }

  /**
   * Unlike the auto-increment case, id is part of the inserted values, because no column generates
   * it. Each null field is stored with putNull rather than skipped, so the key is written as SQL
   * NULL instead of being omitted.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DealsOfDayData model) {
    if (model.getId() != null) {
      values.put(DealsOfDayData_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(DealsOfDayData_Table.id.getCursorKey());
    }
    if (model.getImage() != null) {
      values.put(DealsOfDayData_Table.image.getCursorKey(), model.getImage());
    } else {
      values.putNull(DealsOfDayData_Table.image.getCursorKey());
    }
    if (model.getRedirect_url() != null) {
      values.put(DealsOfDayData_Table.redirect_url.getCursorKey(), model.getRedirect_url());
    } else {
      values.putNull(DealsOfDayData_Table.redirect_url.getCursorKey());
    }
    if (model.getInstruction() != null) {
      values.put(DealsOfDayData_Table.instruction.getCursorKey(), model.getInstruction());
    } else {
      values.putNull(DealsOfDayData_Table.instruction.getCursorKey());
    }
    if (model.getValid_upto() != null) {
      values.put(DealsOfDayData_Table.valid_upto.getCursorKey(), model.getValid_upto());
    } else {
      values.putNull(DealsOfDayData_Table.valid_upto.getCursorKey());
    }
  }

  /**
   * Adds nothing to the insert values, because id is already among them.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DealsOfDayData model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders run from start + 1 to start + 5 in the column order id, image, redirect_url,
   * instruction, valid_upto. Each field is checked first so that null values go to bindNull
   * instead of bindString.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DealsOfDayData model, int start) {
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getImage() != null) {
      statement.bindString(start + 2, model.getImage());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getRedirect_url() != null) {
      statement.bindString(start + 3, model.getRedirect_url());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getInstruction() != null) {
      statement.bindString(start + 4, model.getInstruction());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getValid_upto() != null) {
      statement.bindString(start + 5, model.getValid_upto());
    } else {
      statement.bindNull(start + 5);
    }
  }

  /**
   * Passes start 0 so the binds land on placeholders 1 to 5. This fits getCompiledStatementQuery
   * because it is the same five-column insert as getInsertStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, DealsOfDayData model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DealsOfDayData`(`id`,`image`,`redirect_url`,`instruction`,`valid_upto`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DealsOfDayData`(`id`,`image`,`redirect_url`,`instruction`,`valid_upto`) VALUES (?,?,?,?,?)";
  }

  /**
   * id is a TEXT primary key with no AUTOINCREMENT, so the caller must set an id before saving. An
   * insert that repeats an existing id breaks the primary key constraint.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DealsOfDayData`(`id` TEXT,`image` TEXT,`redirect_url` TEXT,`instruction` TEXT,`valid_upto` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Every column follows the same rule: an index of -1 (the column is not in the projection) or
   * SQL NULL sets the field to null; otherwise the string value is copied in.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DealsOfDayData model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(cursor.getString(index_image));
    } else {
      model.setImage(null);
    }
    int index_redirect_url = cursor.getColumnIndex("redirect_url");
    if (index_redirect_url != -1 && !cursor.isNull(index_redirect_url)) {
      model.setRedirect_url(cursor.getString(index_redirect_url));
    } else {
      model.setRedirect_url(null);
    }
    int index_instruction = cursor.getColumnIndex("instruction");
    if (index_instruction != -1 && !cursor.isNull(index_instruction)) {
      model.setInstruction(cursor.getString(index_instruction));
    } else {
      model.setInstruction(null);
    }
    int index_valid_upto = cursor.getColumnIndex("valid_upto");
    if (index_valid_upto != -1 && !cursor.isNull(index_valid_upto)) {
      model.setValid_upto(cursor.getString(index_valid_upto));
    } else {
      model.setValid_upto(null);
    }
  }

  /**
   * Unlike AppVersion_Adapter, nothing checks the key first, so the count query runs for every
   * model, including one whose id is null.
   */
  @Override
  public final boolean exists(DealsOfDayData model, DatabaseWrapper databaseWrapper) {
    return new Select(Method.count(new IProperty[]{})).from(DealsOfDayData.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  /**
   * Only id decides identity; the other four columns play no part in the match.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DealsOfDayData model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DealsOfDayData_Table.id.is(model.getId()));
    return clause;
  }

  @Override
  public final DealsOfDayData newInstance() {
    return new DealsOfDayData();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return DealsOfDayData_Table.getProperty(columnName);
  }
}
