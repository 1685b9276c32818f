/*
 * Maps ExternalPointsProvider objects to and from rows of the `ExternalPointsProvider` SQLite
 * table through DBFlow's ModelAdapter. Writes go through either bindToInsertValues, which fills
 * ContentValues, or bindToInsertStatement, which binds a prepared statement. Reads go through
 * loadFromCursor, which fills an instance from newInstance. Every write, read and lookup depends
 * on one column order, id through name, shared by the insert SQL, the statement indexes and
 * ExternalPointsProvider_Table.getAllColumnProperties, so a column added or moved must change in
 * all of them together. Row lookup uses only id, both in the primary condition and in exists.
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

public final class ExternalPointsProvider_Adapter extends ModelAdapter<ExternalPointsProvider> {
  public ExternalPointsProvider_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExternalPointsProvider> getModelClass(
      ) {
    return ExternalPointsProvider.class;
  }

  @Override
  public final String getTableName() {
    // The backticks match the quoting used for the table in the SQL strings below.
    return "`ExternalPointsProvider`";
  }

  @Override
  public final IProperty[] getAllColumnProperties(
      ) {
    // Delegates so the column list and its order are defined once, in the table class.
    return ExternalPointsProvider_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExternalPointsProvider model) {
    // A null field is written as an explicit SQL NULL rather than left out, because ContentValues
    // only touches the columns it holds: a missing key would leave an old value in place on
    // update.
    if (model.getId() != null) {
      values.put(ExternalPointsProvider_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(ExternalPointsProvider_Table.id.getCursorKey());
    }
    if (model.getUrl() != null) {
      values.put(ExternalPointsProvider_Table.url.getCursorKey(), model.getUrl());
    } else {
      values.putNull(ExternalPointsProvider_Table.url.getCursorKey());
    }
    // SQLite has no boolean type, so state is stored as INTEGER 1 or 0, and loadFromCursor treats
    // only 1 as true.
    values.put(ExternalPointsProvider_Table.state.getCursorKey(), model.isState() ? 1 : 0);
    if (model.getTitle() != null) {
      values.put(ExternalPointsProvider_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(ExternalPointsProvider_Table.title.getCursorKey());
    }
    if (model.getSub_category() != null) {
      values.put(ExternalPointsProvider_Table.sub_category.getCursorKey(), model.getSub_category());
    } else {
      values.putNull(ExternalPointsProvider_Table.sub_category.getCursorKey());
    }
    if (model.getBanner_updated_at() != null) {
      values.put(ExternalPointsProvider_Table.banner_updated_at.getCursorKey(), model.getBanner_updated_at());
    } else {
      values.putNull(ExternalPointsProvider_Table.banner_updated_at.getCursorKey());
    }
    if (model.getBanner_image() != null) {
      values.put(ExternalPointsProvider_Table.banner_image.getCursorKey(), model.getBanner_image());
    } else {
      values.putNull(ExternalPointsProvider_Table.banner_image.getCursorKey());
    }
    if (model.getTheme_color() != null) {
      values.put(ExternalPointsProvider_Table.theme_color.getCursorKey(), model.getTheme_color());
    } else {
      values.putNull(ExternalPointsProvider_Table.theme_color.getCursorKey());
    }
    if (model.getTitle_color() != null) {
      values.put(ExternalPointsProvider_Table.title_color.getCursorKey(), model.getTitle_color());
    } else {
      values.putNull(ExternalPointsProvider_Table.title_color.getCursorKey());
    }
    if (model.getStartup_image() != null) {
      values.put(ExternalPointsProvider_Table.startup_image.getCursorKey(), model.getStartup_image());
    } else {
      values.putNull(ExternalPointsProvider_Table.startup_image.getCursorKey());
    }
    if (model.getCategory_name() != null) {
      values.put(ExternalPointsProvider_Table.category_name.getCursorKey(), model.getCategory_name());
    } else {
      values.putNull(ExternalPointsProvider_Table.category_name.getCursorKey());
    }
    if (model.getInstruction() != null) {
      values.put(ExternalPointsProvider_Table.instruction.getCursorKey(), model.getInstruction());
    } else {
      values.putNull(ExternalPointsProvider_Table.instruction.getCursorKey());
    }
    if (model.getName() != null) {
      values.put(ExternalPointsProvider_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(ExternalPointsProvider_Table.name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExternalPointsProvider model) {
    // Updates reuse the insert binding, so an update also writes every column, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExternalPointsProvider model,
      int start) {
    // SQLite parameter indexes are 1-based and offset by start, so with start 0, id binds to the
    // first ? and name to the 13th. This order must match the column list in
    // getInsertStatementQuery, or values land in the wrong columns.
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getUrl() != null) {
      statement.bindString(start + 2, model.getUrl());
    } else {
      statement.bindNull(start + 2);
    }
    // State is bound as a long, 1L or 0L, the same encoding used in bindToInsertValues.
    statement.bindLong(start + 3, model.isState() ? 1L : 0L);
    if (model.getTitle() != null) {
      statement.bindString(start + 4, model.getTitle());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getSub_category() != null) {
      statement.bindString(start + 5, model.getSub_category());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getBanner_updated_at() != null) {
      statement.bindString(start + 6, model.getBanner_updated_at());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getBanner_image() != null) {
      statement.bindString(start + 7, model.getBanner_image());
    } else {
      statement.bindNull(start + 7);
    }
    if (model.getTheme_color() != null) {
      statement.bindString(start + 8, model.getTheme_color());
    } else {
      statement.bindNull(start + 8);
    }
    if (model.getTitle_color() != null) {
      statement.bindString(start + 9, model.getTitle_color());
    } else {
      statement.bindNull(start + 9);
    }
    if (model.getStartup_image() != null) {
      statement.bindString(start + 10, model.getStartup_image());
    } else {
      statement.bindNull(start + 10);
    }
    if (model.getCategory_name() != null) {
      statement.bindString(start + 11, model.getCategory_name());
    } else {
      statement.bindNull(start + 11);
    }
    if (model.getInstruction() != null) {
      statement.bindString(start + 12, model.getInstruction());
    } else {
      statement.bindNull(start + 12);
    }
    if (model.getName() != null) {
      statement.bindString(start + 13, model.getName());
    } else {
      statement.bindNull(start + 13);
    }
  }

  public final void bindToStatement(DatabaseStatement statement, ExternalPointsProvider model) {
    // Start is 0 because this statement carries only this model's 13 parameters.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery(
      ) {
    // There are 13 placeholders, one per column, in the same order bindToInsertStatement binds
    // them.
    return "INSERT INTO `ExternalPointsProvider`(`id`,`url`,`state`,`title`,`sub_category`,`banner_updated_at`,`banner_image`,`theme_color`,`title_color`,`startup_image`,`category_name`,`instruction`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    return "INSERT INTO `ExternalPointsProvider`(`id`,`url`,`state`,`title`,`sub_category`,`banner_updated_at`,`banner_image`,`theme_color`,`title_color`,`startup_image`,`category_name`,`instruction`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // id is the TEXT primary key, and no other column has a NOT NULL constraint, so the NULLs
    // written by the bind methods are accepted there.
    return "CREATE TABLE IF NOT EXISTS `ExternalPointsProvider`(`id` TEXT,`url` TEXT,`state` INTEGER,`title` TEXT,`sub_category` TEXT,`banner_updated_at` TEXT,`banner_image` TEXT,`theme_color` TEXT,`title_color` TEXT,`startup_image` TEXT,`category_name` TEXT,`instruction` TEXT,`name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExternalPointsProvider model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example a query selecting
    // only some columns. In that case, or when the value is SQL NULL, the field is set to null, so
    // a reused model keeps no stale value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1 && !cursor.isNull(index_url)) {
      model.setUrl(cursor.getString(index_url));
    } else {
      model.setUrl(null);
    }
    int index_state = cursor.getColumnIndex("state");
    if (index_state != -1 && !cursor.isNull(index_state)) {
      // Only exactly 1 reads as true, so a stored 2 would load as false.
      model.setState(cursor.getInt(index_state) == 1);
    } else {
      // A missing or NULL state column loads as false.
      model.setState(false);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_sub_category = cursor.getColumnIndex("sub_category");
    if (index_sub_category != -1 && !cursor.isNull(index_sub_category)) {
      model.setSub_category(cursor.getString(index_sub_category));
    } else {
      model.setSub_category(null);
    }
    int index_banner_updated_at = cursor.getColumnIndex("banner_updated_at");
    if (index_banner_updated_at != -1 && !cursor.isNull(index_banner_updated_at)) {
      model.setBanner_updated_at(cursor.getString(index_banner_updated_at));
    } else {
      model.setBanner_updated_at(null);
    }
    int index_banner_image = cursor.getColumnIndex("banner_image");
    if (index_banner_image != -1 && !cursor.isNull(index_banner_image)) {
      model.setBanner_image(cursor.getString(index_banner_image));
    } else {
      model.setBanner_image(null);
    }
    int index_theme_color = cursor.getColumnIndex("theme_color");
    if (index_theme_color != -1 && !cursor.isNull(index_theme_color)) {
      model.setTheme_color(cursor.getString(index_theme_color));
    } else {
      model.setTheme_color(null);
    }
    int index_title_color = cursor.getColumnIndex("title_color");
    if (index_title_color != -1 && !cursor.isNull(index_title_color)) {
      model.setTitle_color(cursor.getString(index_title_color));
    } else {
      model.setTitle_color(null);
    }
    int index_startup_image = cursor.getColumnIndex("startup_image");
    if (index_startup_image != -1 && !cursor.isNull(index_startup_image)) {
      model.setStartup_image(cursor.getString(index_startup_image));
    } else {
      model.setStartup_image(null);
    }
    int index_category_name = cursor.getColumnIndex("category_name");
    if (index_category_name != -1 && !cursor.isNull(index_category_name)) {
      model.setCategory_name(cursor.getString(index_category_name));
    } else {
      model.setCategory_name(null);
    }
    int index_instruction = cursor.getColumnIndex("instruction");
    if (index_instruction != -1 && !cursor.isNull(index_instruction)) {
      model.setInstruction(cursor.getString(index_instruction));
    } else {
      model.setInstruction(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
  }

  @Override
  public final boolean exists(ExternalPointsProvider model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals the model's id and reports true if there is at least one.
    return new Select(Method.count()).from(ExternalPointsProvider.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExternalPointsProvider model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key, matching PRIMARY KEY(`id`) in the creation query.
    clause.and(ExternalPointsProvider_Table.id.is(model.getId()));
    return clause;
  }

  @Override
  public final ExternalPointsProvider newInstance() {
    // Returns an empty model that loadFromCursor can then fill.
    return new ExternalPointsProvider();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to the table lookup, which throws IllegalArgumentException for a name that is not
    // one of the 13 columns.
    return ExternalPointsProvider_Table.getProperty(columnName);
  }
}
