// Stand-in for DBFlow's ITransaction (DBFlow is not served): work done inside one database transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface ITransaction {
    void execute(DatabaseWrapper wrapper);
}
