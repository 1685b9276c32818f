/*
 * Drives the edit-profile education list from a mixed items list. Index 0 holds a progress
 * percentage shown by a header row, and every later index holds an Education shown in an editable
 * row. Each row holder gets its own PassingYearWatcher and SpecializationWatcher, inner classes
 * that pass text changes to updatePassingYear or updateSpecialization and then to the shared
 * FormListener. Specialization text is resolved against dataLists into a subject id that must
 * match both the name and the row's qualification. The not-applicable check box does not touch the
 * item itself; it only reports a flag through onFlagChanged.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.DataList;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.presentation.ui.b.FormListener;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class EducationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeHeader = 0;
    private final int viewTypeEducation = 1;
    Context context;
    /**
     * Index 0 must be an Integer, which onBindViewHolder unboxes, and every other index an
     * Education; any other type at either place fails the cast when that row is bound.
     */
    List<Object> items;
    FormListener listener;
    /**
     * Lookup table for findSubjectId; each entry pairs a name and a qualification id with the
     * subject id to store.
     */
    List<DataList> dataLists;

    public EducationListAdapter(Context context, List<Object> items, List<DataList> dataLists, FormListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.dataLists = dataLists;
    }


    // Position 0 holds the progress header, every later position an education row.
    @Override
    public int getItemViewType(int position) {
        return position > 0 ? viewTypeEducation : viewTypeHeader;
    }

    /**
     * Reached from PassingYearWatcher on every text change, including those caused by setText in
     * bind, and writes the raw text into the Education at that position.
     */
    public void updatePassingYear(int position, String passing_year) {
        ((Education) items.get(position)).setPassing_year(passing_year);
    }

    public void updateSpecialization(int position, String specialization) {
        // Row 1 has its specialization field hidden in bind, so only rows from 2 on store a
        // specialization; calls for positions 0 or 1 are ignored.
        if (position > 1) {
            // The subject lookup is scoped to this row's qualification, e.g. text "Physics" on a
            // row with qualification 3 only matches a DataList named Physics with qualification_id
            // 3.
            int qualificationId = ((Education) items.get(position)).getQualificationId();
            ((Education) items.get(position)).setSpecialization(specialization);
            ((Education) items.get(position)).setSubject_id(findSubjectId(specialization, qualificationId));
        }

    }

    // Returns the id of the last entry matching both name and qualification, or "" if none does.
    public String findSubjectId(String specialization, int qualificationId) {
        String subjectId = "";
        for (int x = 0; x < dataLists.size(); x++) {
            DataList dataList = dataLists.get(x);
            // The name comparison ignores case, so "physics" matches an entry named "Physics".
            subjectId = specialization.equalsIgnoreCase(dataList.getName()) && qualificationId == dataList.getQualification_id() ?
                    dataList.getId() : subjectId;
        }
        return subjectId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == viewTypeEducation) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_edit_profile_education, parent, false);
            // Fresh watcher instances are created per holder, so each row reports its own text
            // changes; as inner classes they reach this adapter's items and listener directly.
            vh = new EducationViewHolder(v, new PassingYearWatcher(), new SpecializationWatcher());
        } else if (viewType == viewTypeHeader) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_edit_profile_header, parent, false);
            vh = new ProfileHeaderViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position; the header branch unboxes the
        // Integer at that index as the progress percentage.
        if (holder instanceof EducationViewHolder) {
            ((EducationViewHolder) holder).bind(listener, position, (Education) items.get(position));
        } else if (holder instanceof ProfileHeaderViewHolder) {
            ((ProfileHeaderViewHolder) holder).bindHeader(context, (int) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    public static class EducationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.label)
        TextView label;
        @Bind(R.id.checkNA)
        CheckBox checkNA;
        @Bind(R.id.txtYear)
        StyledEditText txtYear;
        @Bind(R.id.spinSpecialization)
        StyledEditText spinSpecialization;
        /**
         * listener and position are refreshed at the end of every bind and read by onClick, so a
         * recycled holder reports the row it currently shows.
         */
        FormListener listener;
        int position;
        public PassingYearWatcher passingYearWatcher;


        public EducationViewHolder(View itemView, PassingYearWatcher passingYearWatcher, SpecializationWatcher specializationWatcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtYear.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            spinSpecialization.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            // Kept so bind can retarget the watcher to the current position each time the holder
            // is recycled.
            this.passingYearWatcher = passingYearWatcher;
            txtYear.addTextChangedListener(this.passingYearWatcher);
            spinSpecialization.addTextChangedListener(specializationWatcher);

        }


        public void bind(final FormListener listener, final int position, Education item) {
            label.setText(item.getQualification_name());
            // This must run before the setText calls below. setText fires the watcher's
            // onTextChanged, which writes into items and calls onValueChanged, so a stale position
            // from a recycled row would put the value on the wrong Education.
            passingYearWatcher.setPosition(position);
            // Row 1 has no specialization field and later rows do; both branches are needed
            // because a recycled holder may carry the other state.
            if (position == 1)
                spinSpecialization.setVisibility(View.GONE);
            else if (position > 1)
                spinSpecialization.setVisibility(View.VISIBLE);
            txtYear.setText(item.getPassing_year());
            spinSpecialization.setText(item.getSpecialization());

            final int passingYear = item.getPassingYear();
            txtYear.setOnTouchListener(new EducationSlotTouchListener(this, listener, position, passingYear));
            spinSpecialization.setOnTouchListener(new EducationDetailTouchListener(this, listener, position, item));

            // Applicable items show an unticked box and enabled fields, while not-applicable items
            // tick the box and disable both fields. Key listeners are cleared in either case, so
            // neither field takes keyboard input and text only changes through setText.
            if (item.isApplicable()) {
                checkNA.setChecked(false);
                txtYear.setKeyListener(null);
                txtYear.setEnabled(true);
                spinSpecialization.setKeyListener(null);
                spinSpecialization.setEnabled(true);
            } else {
                checkNA.setChecked(true);

                txtYear.setKeyListener(null);
                txtYear.setEnabled(false);
                spinSpecialization.setKeyListener(null);
                spinSpecialization.setEnabled(false);
            }

            // The holder itself handles the click, using the listener and position stored just
            // after.
            checkNA.setOnClickListener(this);
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The reported flag is the inverse of the tick: ticking the box (not applicable) sends
            // false and unticking sends true, matching the isApplicable sense used in bind.
            if (((CheckBox) v).isChecked()) {
                listener.onFlagChanged(position, false);
            } else {
                listener.onFlagChanged(position, true);
            }
        }


    }

    public static class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.txtTitle)
        StyledTextView txtTitle;
        @Bind(R.id.txtProgress)
        StyledTextView txtProgress;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;

        public ProfileHeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * The percentage is shown both on the bar and as text, e.g. 40 sets the bar to 40 and the
         * label to "40%".
         */
        public void bindHeader(Context context, int progress) {
            txtTitle.setText(context.getResources().getText(R.string.label_education));
            icon.setImageResource(R.drawable.ic_education);
            progressBar.setProgress(progress);
            txtProgress.setText(progress + "%");
        }
    }


    private class SpecializationWatcher implements TextWatcher {
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the text first to updateSpecialization, which ignores positions below 2, and
            // then to listener.onFieldError with the same text.
            updateSpecialization(position, s.toString());
            listener.onFieldError(position, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class PassingYearWatcher implements TextWatcher {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the year text on the item first and then notifies the listener with the same
            // text, so the listener sees items already updated.
            updatePassingYear(position, s.toString());
            listener.onValueChanged(position, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
