/*
 * Binds a list of MembershipCardObject entries to two row layouts: position 0 gets a header row
 * with a status text, a register action, a search box and the first card, and every other position
 * gets a plain card row. getView picks the layout through getItemViewType, fills the header
 * through setAssociateRelativeInfo, and fills the card part of both rows through setItemValue. The
 * header text and register action depend on isGeneralTab and on whether MyApp.userinfo carries
 * data. Search, register and item clicks are handed back to the owning NewAssociateListActivity.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.WoCarddoActivity;
import com.lanrotix.mobile.activity.list.NewAssociateListActivity;

import java.util.List;

public class NewAssociateListAdapter<T> extends MyBaseAdapter<T> {

    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    /**
     * Chooses which header texts setAssociateRelativeInfo builds and is passed back with every
     * search.
     */
    private boolean isGeneralTab = false;

    private String searchWord;

    private NewAssociateListActivity activity;

    public NewAssociateListAdapter(Context context, List<T> list, boolean isGeneralTab, String searchWord) {
        super(context, 1);
        // The context must be a NewAssociateListActivity or this cast throws ClassCastException;
        // every callback below relies on it.
        this.activity = (NewAssociateListActivity)context;
        this.list = list;
        this.isGeneralTab = isGeneralTab;
        this.searchWord = searchWord;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row uses the header layout, so a list with one card shows just the header
        // row.
        return position == 0 ? TYPE1 : TYPE2;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle header and plain rows separately, which keeps the getTag
        // casts to Hold1 and Hold matching the view they came from.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Elements are cast to MembershipCardObject whatever T is; any other element type fails
        // here.
        final MembershipCardObject card = (MembershipCardObject)list.get(position);

        if (type == TYPE1) {
            Hold1 h;
            if (convertView == null) {
                h = new Hold1();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_associate_list_position_0, null);
                h.rl = (RelativeLayout) convertView.findViewById(R.id.rlNewAssociateContentLayer);
                h.tvDes = (TextView) convertView.findViewById(R.id.tvNewAssociateText);
                h.tvWokaAction = (TextView) convertView.findViewById(R.id.tvNewAssociateRegister);
                h.etSearchText = (EditText) convertView.findViewById(R.id.etNewAssociateSearchText);
                h.ibSearchAction = (ImageButton) convertView.findViewById(R.id.ibNewAssociateSearchAction);
                h.iv = (ImageView) convertView.findViewById(R.id.ivNewAssociateListLogo);
                h.introduction = (TextView) convertView.findViewById(R.id.tvNewAssociateIntroductionText);
                h.consultant = (TextView) convertView.findViewById(R.id.tvNewAssociateConsultantTele);
                convertView.setTag(h);
            } else {
                h = (Hold1) convertView.getTag();
            }

            setAssociateRelativeInfo(h.tvDes, h.tvWokaAction);

            // Writing the search word once and then nulling it means later rebinds of the header
            // leave whatever the user has typed in place.
            if (null != searchWord) {
                h.etSearchText.setText(searchWord);
                searchWord = null;
            }

            // Listeners are set on every bind because a recycled header is bound again; each new
            // listener replaces the previous one.
            h.etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String searchWord = v.getText().toString();
                    activity.searchAction(searchWord, isGeneralTab);
                    // Not consuming the action lets the editor's default handling run after the
                    // search starts.
                    return false;
                }
            });

            // Final copy so the click listener reads the EditText text at the time of the click.
            final Hold1 hold = h;
            h.ibSearchAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchKey = hold.etSearchText.getText().toString();
                    activity.searchAction(searchKey, isGeneralTab);
                }
            });

            setItemValue(h.iv, h.consultant, h.introduction, card);
            h.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.clickAdapterItemAction(card);
                }
            });
        }

        if (TYPE2 == type) {
            Hold h;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_associate_list, null);
                h = new Hold();
                h.iv = (ImageView) convertView.findViewById(R.id.ivAssociateListLogo);
                h.introduction = (TextView) convertView.findViewById(R.id.tvAssociateIntroductionText);
                h.consultant = (TextView) convertView.findViewById(R.id.tvAssociateConsultantTele);
                convertView.setTag(h);
            } else {
                h = (Hold) convertView.getTag();
            }
            setItemValue(h.iv, h.consultant, h.introduction, card);
        }
        return convertView;
    }

    /**
     * Adds a LEFT_OF rule to the description's current params so it sits left of the register text
     * while that text is shown.
     */
    private void setDescriptionLocation(TextView tvDes) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvDes.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, R.id.tvNewAssociateRegister);
        tvDes.setLayoutParams(lp);
    }

    private void setAssociateRelativeInfo(TextView tvDes, TextView tvRegisterAction) {
        // Fresh params without the LEFT_OF rule, used when the register text is hidden, with the
        // same margin on left and right.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.setMargins((int)res.getDimension(R.dimen.new_associate_margin_left_right), 0, (int)res.getDimension(R.dimen.new_associate_margin_left_right), 0);

        // Non-general tab: the text depends on login and on whether the user data has a
        // WocardUserObject; the register text opens WoCarddoActivity.
        if (!isGeneralTab) { //woka
            if (MyApp.userinfo == null || MyApp.userinfo.getData() == null) {
                setDescriptionLocation(tvDes);
                tvDes.setText(R.string.associate_info_not_login);
            } else {
                if (MyApp.userinfo.getData() == null || MyApp.userinfo.getData().getWocardUserObject() == null) {
                    setDescriptionLocation(tvDes);
                    tvDes.setText(String.format(res.getString(R.string.associate_info_for_general), MyApp.userinfo.getData().getLoginId()));
                    tvRegisterAction.setVisibility(View.VISIBLE);
                } else {
                    tvDes.setLayoutParams(rl);
                    tvDes.setText(String.format(res.getString(R.string.associate_info_for_woka), MyApp.userinfo.getData().getLoginId()));
                    tvRegisterAction.setVisibility(View.GONE);
                }
            }

            tvRegisterAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WoCarddoActivity.class);
                    context.startActivity(intent);
                }
            });
        } else { //general
            // General tab: without user data the register text starts registration through the
            // activity; with it the text names the login id and the register text is hidden.
            if (MyApp.userinfo == null || MyApp.userinfo.getData() == null) {
                setDescriptionLocation(tvDes);
                tvDes.setText(R.string.associate_text);
                tvRegisterAction.setText(R.string.associate_register_action);
                tvRegisterAction.setVisibility(View.VISIBLE);
                tvRegisterAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.nonAssociateMemberReigsterAction();
                    }
                });
            } else {
                tvDes.setLayoutParams(rl);
                tvDes.setText(String.format(res.getString(R.string.associate_text1), MyApp.userinfo.getData().getLoginId()));
                tvRegisterAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills a card row: the logo goes through showImage, the view held as consultant gets the card
     * brief with line breaks removed and trimmed, and the view held as introduction gets the card
     * name.
     */
    private void setItemValue(ImageView iv, TextView tvConsultantNo, TextView tvIntro, MembershipCardObject card) {
        if (card != null && card.getLogo() != null) {
            iv.setTag(card.getLogo());
            super.showImage(iv, card.getLogo());
        } else {
            iv.setTag(null);
            iv.setImageDrawable(null);
        }
        String tele = String.format(res.getString(R.string.associate_consultant_tele), card.getTelephone());

        String note = card.getBrief().replace("\n", "").trim();

        int textLen = activity.getResources().getInteger(R.integer.associate_list_adapter_text_len);

        // Briefs at or above the configured length are cut to textLen - 1 characters plus an
        // ellipsis; with textLen 20, a 25-character brief becomes 19 characters and "...", 22 in
        // all.
        if (note.length() >= textLen) {
            note = note.substring(0, textLen - 1);
            note = note + "...";
        }

        tvConsultantNo.setText(note);
        tvIntro.setText(card.getName());
    }

    private class Hold {

        ImageView iv;

        TextView introduction;

        TextView consultant;
    }

    /**
     * View holder for the header row, adding the status text, register action, search box and
     * clickable content area to the card views.
     */
    private class Hold1 {

        ImageView iv;
        TextView tvDes;

        TextView tvWokaAction;

        EditText etSearchText;

        ImageButton ibSearchAction;

        TextView introduction;

        TextView consultant;

        RelativeLayout rl;
    }
}
