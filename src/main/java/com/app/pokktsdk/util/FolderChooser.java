/*
 * Shows a modal dialog that lets the user walk the folders below the external storage root, create
 * new subfolders, and confirm one folder, whose path goes to a callback. chooseFolder resolves the
 * canonical root, fills the shared folders list and builds the dialog through createDialog.
 * Tapping an item, pressing back and creating a folder each change selectedFolder and then call
 * updateFolder. updateFolder refills the same list object the adapter displays and retitles the
 * dialog. updateFolder uses titleView and adapter, which only createDialog assigns, so it can only
 * run after chooseFolder has built the dialog.
 */
package com.app.pokktsdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FolderChooser {
      Context context;
      Callback callback;
      String sdcardPath;
      private ArrayAdapter<String> adapter;
      /**
       * The same list instance is handed to the adapter, so its contents must be changed in place
       * rather than the field being reassigned.
       */
      private List<String> folders;
      /**
       * Current path and the only navigation state; every handler reads or extends it, and it is
       * what the confirm button reports.
       */
      String selectedFolder;
      private TextView titleView;

      public interface Callback {
            void onFolderSelected(final String folderPath);
      }

      public FolderChooser(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
      }

      public void chooseFolder() {
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            try {
                  // Canonicalising makes the root string match the paths later derived from it,
                  // which the back-key check compares with equals.
                  sdcardPath = new File(sdcardPath).getCanonicalPath();
            } catch (IOException e) {
                  Logger.e("Could not find sdcard directory");
                  return;
            }
            // Navigation starts at the root, which also serves as the dialog's initial title.
            selectedFolder = sdcardPath;
            folders = getFolders(sdcardPath);
            AlertDialog.Builder builder = createDialog(sdcardPath, folders, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int item) {
                        // Navigate into the sub-folder
                        selectedFolder += "/" + ((AlertDialog) dialog).getListView().getAdapter().getItem(item);
                        // The adapter item is only the folder name, so it is appended to the
                        // current path, e.g. "/storage/emulated/0" plus "Download" gives
                        // "/storage/emulated/0/Download", and the list is then reloaded for that
                        // folder.
                        updateFolder();
                  }
            });
            builder.setPositiveButton("Export Here", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                        // With no callback, confirming just closes the dialog.
                        if (callback != null) {
                              callback.onFolderSelected(selectedFolder);
                        }
                  }
            }).setNegativeButton("Cancel", null);
            final AlertDialog dialog = builder.create();
            // The key listener is attached to the built dialog rather than the builder, so back
            // can step up a level instead of acting on the dialog itself.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                  @Override
                  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back button goes to previous folder
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                              // At the root the key is not consumed; because the dialog is
                              // non-cancelable, back then does nothing and the user must press
                              // Cancel.
                              if (!selectedFolder.equals(sdcardPath)) {
                                    // getParent drops the last segment, e.g.
                                    // "/storage/emulated/0/Download" becomes
                                    // "/storage/emulated/0"; the root check above stops the user
                                    // from climbing past it.
                                    selectedFolder = new File(selectedFolder).getParent();
                                    updateFolder();
                                    return true;
                              }
                        }
                        return false;
                  }
            });
            dialog.show();
      }

      /**
       * Creates a new folder at the given path; fails if it already exists
       */
      final boolean createFolder(String path) {
            File file = new File(path);
            // Returns false if the path already exists or mkdir fails; mkdir creates only the last
            // segment, so the parent must already exist.
            return !file.exists() && file.mkdir();
      }

      /**
       * Scans the specified path for folders
       */
      private List<String> getFolders(String path) {
            List<String> folderList = new ArrayList<>();
            try {
                  File f = new File(path);
                  // A missing path or a plain file yields an empty list instead of an error.
                  if (!f.exists() || !f.isDirectory()) return folderList;
                  for (File file : f.listFiles()) {
                        // Filter out non-folders and hidden folders
                        if (file.isDirectory() && !file.isHidden()) {
                              folderList.add(file.getName());
                        }
                  }
            } catch (Exception ex) {
                  Logger.e("Exception in getting files while exporting log ");
                  Logger.printStackTrace(ex);
            }

            // Sorting

            Collections.sort(folderList, new Comparator<String>() {
                  @Override
                  public int compare(String lhs, String rhs) {
                        // Case-insensitive ordering, so "alpha", "Beta", "camera" stay in that
                        // order instead of uppercase names coming first.
                        return lhs.compareToIgnoreCase(rhs);
                  }
            });
            return folderList;
      }

      /**
       * Creates the dialog for selecting a folder to export.
       *
       * @param aTitle The title for this dialog
       * @param items  The list of items shown to the user
       * @param aOnCLk The onClick handler
       * @return the dialog builder
       */
      private AlertDialog.Builder createDialog(String aTitle, List<String> items, final DialogInterface.OnClickListener aOnCLk) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setOrientation(LinearLayout.VERTICAL);
            // Kept in a field so updateFolder can show the current path as the title.
            titleView = new TextView(context);
            titleView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView.setTextAppearance(context, android.R.style.TextAppearance_Large);
            titleView.setTextColor(Color.BLUE);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            titleView.setText(aTitle);
            Button createButton = new Button(context);
            createButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            createButton.setText("Create Folder Here");
            createButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        final EditText textField = new EditText(context);
                        new AlertDialog.Builder(context)
                                .setTitle("New Folder Name")
                                .setView(textField)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int whichButton) {
                                            String newFolder = textField.getText().toString();
                                            // The typed name is appended unchanged to the current
                                            // path; on success the dialog moves into the new
                                            // folder, and on failure it only logs and stays where
                                            // it was.
                                            if (createFolder(selectedFolder + "/" + newFolder)) {
                                                  // Navigate into the new folder
                                                  selectedFolder += "/" + newFolder;
                                                  updateFolder();
                                            } else {
                                                  Logger.e("Failed to create '" + newFolder + "' folder");
                                            }
                                      }
                                })
                                .setNegativeButton("Cancel", null).show();
                  }
            });

            titleLayout.addView(titleView);
            titleLayout.addView(createButton);
            builder.setCustomTitle(titleLayout);

            // The adapter wraps the given list itself, which is why updateFolder refills the
            // folders list and then notifies the adapter.
            adapter = createListAdapter(items);
            // -1 leaves no item checked, so a tap only navigates and never marks a selection.
            builder.setSingleChoiceItems(adapter, -1, aOnCLk);
            // Touching outside the dialog does not dismiss it; only the two buttons close it.
            builder.setCancelable(false);
            return builder;
      }

      final void updateFolder() {
            // Cleared and refilled in place because the adapter holds this same list object.
            folders.clear();
            folders.addAll(getFolders(selectedFolder));
            titleView.setText(selectedFolder);
            adapter.notifyDataSetChanged();
      }

      private ArrayAdapter<String> createListAdapter(List<String> items) {
            return new ArrayAdapter<String>(context,
                    android.R.layout.select_dialog_item, android.R.id.text1, items) {
                  @Override
                  public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        if (v instanceof TextView) {
                              TextView tv = (TextView) v;
                              // Wrapping height and no ellipsis let long folder names run onto
                              // several lines instead of being cut off.
                              tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                              tv.setEllipsize(null);
                        }
                        return v;
                  }
            };
      }
}
