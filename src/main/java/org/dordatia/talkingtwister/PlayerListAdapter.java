/*
 * Backs the player settings list: one group per player, each with a single child row of controls.
 * getChildView inflates a row or reuses one, derives the player number from the group position,
 * and wires the row's record, play, checkbox and delay controls to listeners that share the same
 * keys and sound-file path. Saved values come from the Preferences activity's SharedPreferences,
 * so that activity must set them up before the list is drawn.
 */
package org.dordatia.talkingtwister;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class PlayerListAdapter extends BaseExpandableListAdapter{

    Context context;
    /**
     * Raw list of per-group child lists as built by Preferences; getChild and getChildrenCount
     * cast each element back to ArrayList.
     */
    private ArrayList groups;
    final Preferences preferences;

    public PlayerListAdapter(Preferences pref, Context context, ArrayList groups) {
        this.preferences=pref;
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition){
        ArrayList chList = (ArrayList) groups.get(groupPosition);
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        // The child id is its position within the group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A reused row still carries the listeners from its previous group; every control is
        // rebound below, so each setter replaces them.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.preferences_player, null);
        }

        // player number, one group per player
        int position=groupPosition+1;

        ProgressBar pbar= convertView.findViewById(R.id.progressBar);
        // Reset on each bind so that a reused row starts empty.
        pbar.setProgress(0);

        //define steps of record
        pbar.setMax(20);

        //find path to last record
        String filename;
        // Uses app storage on external media when it is mounted, internal otherwise; for example,
        // group 2 on internal storage gives the files directory plus /CustomPlayerSound_3.3gpp.
        // The record and play buttons share this path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            filename= preferences.getExternalFilesDir(null).getAbsolutePath()+"/CustomPlayerSound_"+position+".3gpp";
        }
        else
        {
            filename=preferences.getFilesDir().getAbsolutePath() + "/CustomPlayerSound_"+position+".3gpp";
        }

        ImageButton recbutton = convertView.findViewById(R.id.RecButton);
        recbutton.setOnClickListener(new RecordClickListener(this,filename,pbar));

        ImageButton playbutton = convertView.findViewById(R.id.PlayButton);
        playbutton.setOnClickListener(new PlaySampleListener(this,filename));

        // One key per player, read with default true, so a player never saved shows as enabled.
        String enablePlayerID="APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_"+position+"_VALUE";
        CheckBox enablePlayerCheckbox = convertView.findViewById(R.id.EnablePlayerCheckbox);
        enablePlayerCheckbox.setChecked(preferences.preferences.getBoolean(enablePlayerID, true));
        // Only player 1's checkbox gets NoPlayerClickListener; players 2 to 4 get
        // SaveCheckListener with the same key.
        if (position==1){
            enablePlayerCheckbox.setOnClickListener(new NoPlayerClickListener(this,enablePlayerCheckbox,enablePlayerID));}
        else enablePlayerCheckbox.setOnClickListener(new SaveCheckListener(this,enablePlayerID,enablePlayerCheckbox));

        String customSoundID = "APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_"+position+"_VALUE";
        CheckBox customSoundCheckbox = convertView.findViewById(R.id.CustomSoundCheckbox);
        customSoundCheckbox.setChecked(preferences.preferences.getBoolean(customSoundID,false));
        // Likewise, only player 1's custom-sound checkbox receives the recording path; players 2
        // to 4 get DownloadClickListener, without one.
        if (position==1){
            customSoundCheckbox.setOnClickListener(new CustomFileClickListener(this,filename,customSoundCheckbox,customSoundID));
        }else customSoundCheckbox.setOnClickListener(new DownloadClickListener(this,customSoundCheckbox));



        String idTimeWait="APP_PREFERENCES_TIME_WAIT_" + position + "_VALUE";

        TextView tvp = convertView.findViewById(R.id.textViewDelay);
        SeekBar seekbar = convertView.findViewById(R.id.seekBarPR);
        // Defaults to 5 when unsaved; the label then shows the bar's value, a space and the sec
        // string.
        seekbar.setProgress(preferences.preferences.getInt(idTimeWait, 5));
        tvp.setText(seekbar.getProgress() + " " + preferences.getResources().getString(R.string.sec));
        seekbar.setOnSeekBarChangeListener(new SeekBarListener(this,idTimeWait,seekbar,tvp));

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition){
        ArrayList chList = (ArrayList) groups.get(groupPosition);
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition){return groups.get(groupPosition);}

    @Override
    public int getGroupCount(){return groups.size();}

    @Override
    public long getGroupId(int groupPosition){return groupPosition;}

    /**
     * Title chosen by position; only positions 0 to 3 set one, matching the four groups
     * Preferences builds.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.group_view, null);
        }
        TextView tvGroup=convertView.findViewById(R.id.textGroup);

        switch (groupPosition) {
            case 0:
                tvGroup.setText(preferences.getResources().getString(R.string.Player1));
                break;
            case 1:
                tvGroup.setText(preferences.getResources().getString(R.string.Player2));
                break;
            case 2:
                tvGroup.setText(preferences.getResources().getString(R.string.Player3));
                break;
            case 3:
                tvGroup.setText(preferences.getResources().getString(R.string.Player4));
                break;
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds(){return true;}

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){return true;}
}
