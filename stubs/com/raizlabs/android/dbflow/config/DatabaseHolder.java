// Stand-in for DBFlow's DatabaseHolder (DBFlow is not served): handed to each generated model adapter;
// FlowManager keeps the databases and adapters itself.
package com.raizlabs.android.dbflow.config;

public class DatabaseHolder {
}
