// Stand-in for DBFlow's BaseModel (DBFlow is not served): a model that writes itself through its
// generated adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** Updates the row with this model's key, or inserts one if there is none. */
    public void save() {
        adapter().save(this);
    }

    public void insert() {
        adapter().insert(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
