/*
 * Shows one day's schedule entries as a RecyclerView timeline and lets a tap mark an entry done.
 * initData loads the entries for a date string from DBHelper, toggles the supplied error view and
 * refreshes the list. Each row holder then fills its hour, connector lines, name, state label and
 * icon from its entry. A tap may save the entry as done and reload through initData, then opens
 * ScheduleDetailsActivity for a result, so initData must have run first to store the date.
 */
package com.belnorex.calendar.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.ScheduleDetailsActivity;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Describe: 日程Adapter
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.Adapter> {

    FragmentActivity activity;
    List<ScheduleSQL> scheduleSQLS = new ArrayList<>();
    private String mDate;
    View error;
    View space;

    public ScheduleAdapter(FragmentActivity activity, View error,View space) {
        super();
        this.activity = activity;
        this.error = error;
        this.space = space;
    }

    @NonNull
    @Override
    public Adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Adapter(activity.getLayoutInflater().inflate(R.layout.item_schedule_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull Adapter holder, int position) {
        holder.initView(position);
    }

    /**
     * Time of the last accepted row tap, shared by every row of this adapter, so a tap on one row
     * within 500 ms of a tap on another row is ignored too.
     */
    public long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public int getItemCount() {
        return scheduleSQLS.size();
    }


    public class Adapter extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.ll_item_layout)
        LinearLayout layout;
        @BindView(R.id.tv_line_up)
        TextView tvLineUp;
        @BindView(R.id.tv_line_xia)
        TextView tvLineXia;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public Adapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The space view is shown only while the list has entries and hidden when it is null or
         * empty.
         */
        public void initView(int position) {
            // 若space状态不为null，则根据日程列表长度设置间隔是否显示
            if(space != null){
                if(scheduleSQLS == null || scheduleSQLS.size() == 0){
                    space.setVisibility(View.GONE);
                }else{
                    space.setVisibility(View.VISIBLE);
                }
            }

            ScheduleSQL sql = scheduleSQLS.get(position);
            tvHour.setText(DateUtils.df3.format(sql.getHour()));

            // Connector lines join neighbouring rows: with three entries, row 0 hides the upper
            // line, row 2 hides the lower one and row 1 shows both, while a single entry hides
            // both.
            tvLineUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            tvLineXia.setVisibility(position == (scheduleSQLS.size()-1) ? View.INVISIBLE : View.VISIBLE);

            tvContent.setText(sql.getName());

            // getStringHour1 must return at least three elements: the first two form the label
            // prefix, and the third is checked only for entries not yet done, marking one as not
            // yet started when it equals 后.
            String strs[] = sql.getStringHour1();
            // Selection is reset first because holders are recycled, and a row reused from a done
            // entry would otherwise keep its selected look.
            tvState.setSelected(false);
            tvHour.setSelected(false);

            boolean isHou = false;
            if (sql.isEnter()) {
                tvState.setSelected(true);
                ivImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_duihaohui));
                tvState.setText(strs[0] + strs[1] + "  " + "完成");
                tvHour.setSelected(true);
            } else {
                isHou = strs[2].equals("后");
                if (isHou) {
                    tvState.setText(strs[0] + strs[1] + "  " + "开始");
                    ivImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tanhao));
                } else {
                    ivImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tanhao));
                    tvState.setText(strs[0] + strs[1] + "  " + "未完成");
                }
            }
            boolean isHouFinal = isHou;
            layout.setOnClickListener(v -> {
                // 防止连续点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Taps at 1000 ms and 1300 ms differ by 300, so the second is dropped; a tap at
                // 1600 ms is accepted.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // Only an entry that is neither done nor not yet started is marked done;
                    // saving and then reloading through initData rebinds every row from the
                    // database.
                    if(!sql.isEnter() && !isHouFinal){
                        ivImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_duihaohui));
                        sql.setEnter(true);
                        sql.save();
                        initData(mDate);
                    }
                    Intent intent = new Intent(activity, ScheduleDetailsActivity.class);
                    intent.putExtra("DATE", sql);
                    activity.startActivityForResult(intent, 0);
                }
            });
        }

    }


    /**
     * Replaces the list with the entries stored for the date and keeps the date for later reloads;
     * the error view is visible when entries exist and gone when there are none, and
     * notifyDataSetChanged rebinds all rows.
     */
    public void initData(String mDate) {
        this.mDate = mDate;
        scheduleSQLS = new ArrayList<>();
        scheduleSQLS = DBHelper.finadAllSchedule(mDate);
        error.setVisibility(scheduleSQLS.size() > 0 ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }
}
