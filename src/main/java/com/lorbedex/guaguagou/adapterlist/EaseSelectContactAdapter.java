/*
 * Fills each contact row in place. It reuses the recycled row when given, shows the initial-letter
 * header only on the first contact of each letter, and sets avatar, nickname and check box from
 * the EaseUser.
 */
package com.lorbedex.guaguagou.adapterlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * 选择联系人列表（建群、邀请成员）：每组首字母的第一个联系人上方显示字母，勾选状态取 EaseUser.isSelect。
 */
public class EaseSelectContactAdapter extends ArrayAdapter<EaseUser> {
    private int res;

    public EaseSelectContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        res = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(res, parent, false);
        }
        EaseUser user = getItem(position);
        TextView header = convertView.findViewById(R.id.creategroupitem_header);
        String letter = user.getInitialLetter();
        // Assumes the list is sorted by initial letter; letters A, A, B show headers on rows 0 and
        // 2 only.
        if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
            header.setVisibility(View.VISIBLE);
            header.setText(letter);
        } else {
            header.setVisibility(View.GONE);
        }
        ImageView avatar = convertView.findViewById(R.id.creategroupitem_avatar);
        // The placeholder goes in before loading, so a recycled row never shows the previous
        // contact's avatar while the new one loads.
        avatar.setImageResource(R.mipmap.placeholder);
        PicasoUtil.setImage(getContext(), avatar, user.getAvatar());
        ((TextView) convertView.findViewById(R.id.creategroupitem_name)).setText(user.getNick());
        ((CheckBox) convertView.findViewById(R.id.creategroupitem_check)).setChecked(user.isSelect);
        // Every field is set on each call because the row may be a recycled one.
        return convertView;
    }
}
