/*
 * Shows one checkbox row per label in a RecyclerView and keeps the checked state in an int array
 * indexed by position instead of in the views, so the state survives row recycling.
 * onBindViewHolder hands each CheckViewHolder its label, its position and the shared array. The
 * row's click listener receives the holder, the callback and the position, while toggle and
 * isChecked read and write the same array.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class MultipleChoiceCheckBoxQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ResultCallback listener;
    /**
     * One slot per label, counted when the constructor runs; 1 means checked and 0 unchecked.
     */
    private int[] checked;
    private List<String> labels;
    public MultipleChoiceCheckBoxQuestionAdapter(List<String> labels,ResultCallback listener)
    {
        this.labels=labels;
        this.checked=new int[labels.size()];
        this.listener=listener;
    }

    /**
     * Flips one slot between 0 and 1. For example, [0,0,0] becomes [0,0,1] after toggle(2) and
     * returns to [0,0,0] after a second toggle(2). Negative positions such as -1 are ignored,
     * while positions at or past the array length throw.
     */
    public void toggle(int position){
        if(position>-1) {
            if (checked[position] == 1)
                checked[position] = 0;
            else
                checked[position] = 1;
        }
    }

    public boolean isChecked(int position){
        // Any nonzero slot counts as checked; an index outside the array throws.
        return checked[position] !=0 ? true : false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiple_choice_check_box_question,parent,false);
        RecyclerView.ViewHolder viewHolder=new CheckViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof CheckViewHolder){
            CheckViewHolder checkViewHolder = (CheckViewHolder) holder;

               checkViewHolder.bindItem(listener,labels.get(position),position,checked);

        }
    }

    @Override
    public int getItemCount()
    {

        return labels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tvText)
        StyledTextView tvText;

        @Bind(R.id.chkChoice)
        CheckBox chkChoice;

        public CheckViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }

        /**
         * Sets the checkbox from the array on every bind, because a recycled holder may still show
         * another row's state, and replaces the click listener so that it carries the current
         * position.
         */
        public void bindItem(ResultCallback listener,String label,int position, int[] checked){
            tvText.setText(label);
            tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
            if(checked[position] ==1)
                chkChoice.setChecked(true);
            else
                chkChoice.setChecked(false);
            itemView.setOnClickListener(new CheckBoxClickListener(this,listener,position));
        }
    }
}
