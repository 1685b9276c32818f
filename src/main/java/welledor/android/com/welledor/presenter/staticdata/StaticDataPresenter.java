/*
 * Loads one kind of static data for a StaticDataView and posts the outcome through the poster. The
 * type given at construction picks the model load in execute. Every load reports back to the
 * single onStaticDataResponse, which parses a 200 payload with getStaticData whatever the type
 * was. Results reach onSuccess, a 401 reaches onFailure, and other failures reach onWarning.
 */
package welledor.android.com.welledor.presenter.staticdata;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.staticdata.StaticDataContract;
import welledor.android.com.welledor.contracts.StaticDataApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.StaticDataLists;

public class StaticDataPresenter extends BackgroundTask implements StaticDataContract, StaticDataApi.StaticDataCallback {

    StaticDataView view;
    private StaticDataApi model;
    private int type;

    public StaticDataPresenter(TaskExecutor executor, MainThreadPoster poster, StaticDataView view, GoogleAuthSource model, int type) {

        super(executor, poster);
        this.view   = view;
        this.model  = (StaticDataApi) model;
        this.type   = type;
    }

    private void postSuccess(StaticDataLists staticData) {

        poster.post(new StaticDataPoster(this, staticData));

    }

    private void postError(String message) {

        poster.post(new StaticDataErrorPoster(this, message));

    }

    private void postMessage(String message) {

        poster.post(new StaticDataMessagePoster(this, message));

    }

    @Override
    public void execute() {

        // The type passed at construction selects which data set to load.
        switch (type) {

            // For example, type 2 calls loadStaticData; a type outside 1 to 3 matches no case, so
            // nothing is loaded and no callback is posted.
            case 1:

                model.loadBanks(this);

                break;

            case 2:

                model.loadStaticData(this);

                break;

            case 3:

                model.loadPlans(this);

                break;

        }
    }

    @Override
    public void onStaticDataResponse(ResponseStatus status) {

        if (status != null) {

            if (status.getStatus() == 200) {

                // The parsed lists are posted as returned, with no null or empty check, so
                // onSuccess receives whatever getStaticData produces.
                StaticDataLists staticData = model.getStaticData(status.getData());
                postSuccess(staticData);

            } else if (status.getStatus() == 401 ) {

                postMessage(status.getMessage());

            } else {

                postError(status.getMessage());

            }

        } else {

            postError(ErrorMessages.GENERIC_ERROR);

        }
    }
}
