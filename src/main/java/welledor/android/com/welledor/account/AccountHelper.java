package welledor.android.com.welledor.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import welledor.android.com.welledor.R;

/**
 * The app's own account, which the sync adapter runs under; it is added on first use.
 */
public class AccountHelper {

    public static Account getSyncAccount(Context context) {
        Account account = new Account(context.getString(R.string.app_name),
                context.getString(R.string.sync_account_type));
        // Does nothing when the account is already there.
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        return account;
    }
}
