/*
 * Click handler that reports the name string captured at construction to a ResultCallback whenever
 * its view is tapped.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class ProfileClickListener implements View.OnClickListener {

    final ProfileListAdapter.ProfileViewHolder holder;
    final ResultCallback listener;
    final String name;

    ProfileClickListener(ProfileListAdapter.ProfileViewHolder holder, ResultCallback listener, String name) {
        this.holder = holder;
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(name);
    }
}
