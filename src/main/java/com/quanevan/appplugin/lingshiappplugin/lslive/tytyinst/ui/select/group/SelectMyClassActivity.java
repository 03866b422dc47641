/*
 * Lets the user pick classes (SGroupInfo) from a "mine" list, plus an "all" list in a tabbed
 * header for admins and educators. The static launchers put a SelectClassConfig into the intent.
 * onCreate reads it back, gets the listener creator from the config or, for the clock-in launch,
 * from DataHolder, and seeds mSelects with the default groups. It then builds
 * ManagerClassListSubview_H panels that all read the same mSelects through iGetSelectGroupInfos
 * and report changes through onSelectGroup, which re-checks the confirm button. Confirm hands
 * mSelects to the listener and, when configured, broadcasts message 144 and finishes. Messages 143
 * and 165 can also close the activity, and onDestroy releases the config and the panels.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTop;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderTopMenuActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.ClassListConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.ManagerClassListSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.SelectClassConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMyClassActivity extends HeaderTopMenuActivity implements OnCommonSelectGroup {


    /**
     * Callback the panels use to read the current selection list and to report that a group was
     * toggled.
     */
    public interface iGetSelectGroupInfos{
        List<SGroupInfo> getSelectGroupInfos();

        void onSelectGroup(SGroupInfo group);
    }

    /**
     * Panel listing the user's own classes; built in both branches of onCreate.
     */
    private ManagerClassListSubview_H myClassSubview;
    /**
     * Panel for all classes; created only for admins and educators, otherwise null.
     */
    private ManagerClassListSubview_H allClassSubview;
    /**
     * Panel of the active tab; tab clicks reassign it, and it is the panel reloaded in
     * multiple-select mode.
     */
    private ManagerClassListSubview_H mCurrentSubview;
    /**
     * Built in onCreate; its second argument is true for admins, head teachers and educators.
     * onDestroy releases it.
     */
    private ClassListConfig config;
    /**
     * Made from the listener creator using mActivityForResult; stays null when there is no
     * creator.
     */
    iSelectGroupListener mListener;
    /**
     * Intent extra key that carries the serialized SelectClassConfig.
     */
    public static final String kSelectClassConfig = "kSelectClassConfig";
    /**
     * Intent extra key for the flag that only clockInActivitiesSelectClass sets.
     */
    public static final String kSelectDisableCancel = "kSelectDisableCancel";
    /**
     * When true, onCreate takes the listener creator from DataHolder, and each panel is told
     * through setSelectDisableCancel.
     */
    private boolean isSelectDisableCancel;
    private SelectClassConfig mSelectClassConfig;
    /**
     * Created only in multiple-select mode, so every use checks it for null.
     */
    private ColorFiltButton mSureBtn;

    /**
     * The single selection list: seeded from the default groups, returned by getSelectedData and
     * handed to every panel.
     */
    private List<SGroupInfo> mSelects = new ArrayList<>();

    @Override
    public List<SGroupInfo> getSelectedData() {
        return mSelects;
    }

    /**
     * Carries only the listener creator and a title; multiple select keeps the config's default,
     * and no result is requested.
     */
    public static void selectClassBook(ActivityForResult activity,
                                       iActivityListenerCreator<iSelectGroupListener> listenerCreator, String title) {
        Intent intent = new Intent(activity.getActivity(), SelectMyClassActivity.class);
        SelectClassConfig selectClassConfig = new SelectClassConfig();
        selectClassConfig.setSelectGroupListenerCreator(listenerCreator);
        selectClassConfig.setmTitle(title);
        intent.putExtra(kSelectClassConfig, selectClassConfig);
        activity.getActivity().startActivity(intent);
    }



    /**
     * Stores the listener creator in DataHolder under "kActivityLisstenerCreator" instead of in
     * the config, and sets kSelectDisableCancel; onCreate reads that key only when the flag is
     * true.
     */
    public static void clockInActivitiesSelectClass(BaseActivity baseActivity, boolean multipleSelect,
                                                    iActivityListenerCreator<iSelectGroupListener> listenerCreator,
                                                    List<SGroupInfo> defSelectGroupList) {
        Intent intent = new Intent(baseActivity, SelectMyClassActivity.class);

        DataHolder.getInstance().saveData("kActivityLisstenerCreator",listenerCreator);
        SelectClassConfig selectClassConfig = new SelectClassConfig();
        selectClassConfig.setDefSelectGroupList(defSelectGroupList);
        selectClassConfig.setSendMessageForMultipleSuccess(true);
        selectClassConfig.setMultipleSelect(multipleSelect);
        intent.putExtra(kSelectDisableCancel, true);
        intent.putExtra(kSelectClassConfig, selectClassConfig);
        baseActivity.startActivity(intent);
    }

    /**
     * Same as startSelectClass, except that multiple select comes from the caller and the activity
     * is started without a result request.
     */
    public static void startThis(BaseActivity baseActivity, boolean multipleSelect,
                                 iActivityListenerCreator<iSelectGroupListener> listenerCreator,
                                 List<SGroupInfo> defSelectGroupList) {
        Intent intent = new Intent(baseActivity, SelectMyClassActivity.class);
        SelectClassConfig selectClassConfig = new SelectClassConfig();
        selectClassConfig.setSelectGroupListenerCreator(listenerCreator);
        selectClassConfig.setDefSelectGroupList(defSelectGroupList);
        selectClassConfig.setSendMessageForMultipleSuccess(true);
        selectClassConfig.setMultipleSelect(multipleSelect);
        intent.putExtra(kSelectClassConfig, selectClassConfig);
        baseActivity.startActivity(intent);
    }

    /**
     * Always enables multiple select and starts with request code 1 through
     * startActivityForResult.
     */
    public static void startSelectClass(BaseActivity baseActivity,
                                        iActivityListenerCreator<iSelectGroupListener> listenerCreator,
                                        List<SGroupInfo> defSelectGroupList) {
        Intent intent = new Intent(baseActivity, SelectMyClassActivity.class);
        SelectClassConfig selectClassConfig = new SelectClassConfig();
        selectClassConfig.setSelectGroupListenerCreator(listenerCreator);
        selectClassConfig.setDefSelectGroupList(defSelectGroupList);
        selectClassConfig.setSendMessageForMultipleSuccess(true);
        selectClassConfig.setMultipleSelect(true);
        intent.putExtra(kSelectClassConfig, selectClassConfig);
        baseActivity.startActivityForResult(intent,1);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelectDisableCancel = getIntent().getBooleanExtra(kSelectDisableCancel, false);
        registMessage(125, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageId, Object param) {
            }
        });
        // Message 143 always finishes the activity.
        registMessage(143, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageId, Object param) {
                finish();
            }
        });

        // Message 165 finishes only when its parameter is non-null.
        registMessage(165, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageId, Object param) {
                if (param != null) {
                    finish();
                }
            }
        });
        mSelectClassConfig = (SelectClassConfig) getIntent().getSerializableExtra(kSelectClassConfig);

        isSelectDisableCancel = getIntent().getBooleanExtra(kSelectDisableCancel, false);

        // For the clock-in launch, the creator saved in DataHolder is put into the config before
        // the listener is made from it.
        if (isSelectDisableCancel){
            iActivityListenerCreator lisstenerCreator = (iActivityListenerCreator)DataHolder.getInstance().getData("kActivityLisstenerCreator");

            mSelectClassConfig.setSelectGroupListenerCreator(lisstenerCreator);
        }

        if (mSelectClassConfig.getSelectGroupListenerCreator() != null) {
            mListener = mSelectClassConfig.getSelectGroupListenerCreator().create(mActivityForResult);
        }
        // Copies the defaults into mSelects, so later changes do not touch the caller's list.
        if (mSelectClassConfig != null && mSelectClassConfig.getDefSelectGroupList() != null) {
            mSelects.addAll(mSelectClassConfig.getDefSelectGroupList());
        }
        config = new ClassListConfig(this, Global.user.amIAdmin() || Global.user.amIGroupHeadTeacher() || Global.user.amIGroupEducator());
        config.setSelectClassConfig(mSelectClassConfig);

        // Only admins and educators get the two-tab layout; head teachers and everyone else get
        // the single "mine" panel.
        if (!Global.user.amIAdmin() && !Global.user.amIGroupEducator()) {
            // The config's title is used when it is non-empty, otherwise a default string
            // resource.
            ViewGroup container = setText(TextUtils.isEmpty(mSelectClassConfig.getmTitle()) ? SkinResourcesUtils.getString(R.string.title_xzbj) : mSelectClassConfig.getmTitle());
            addBatchSelectBtn();
            // Each panel gets its own search button from the header.
            myClassSubview = new ManagerClassListSubview_H(getActivity(), eClassType.mine, config,
                    getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w),
                    false, null,
                    this);
            myClassSubview.setAddStudentAddGroup(mSelectClassConfig.isAddStudentAddGroup());
            if (mSelectClassConfig.isShowFilterBut()) {
                myClassSubview.setScreenGroupBtn(getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_shai_xuan), R.dimen.spinner_2_length_w));
            }
            myClassSubview.setSelectDisableCancel(isSelectDisableCancel);

            myClassSubview.setGetSelectGroupInfos(new iGetSelectGroupInfos() {
                @Override
                public List<SGroupInfo> getSelectGroupInfos() {
                    return mSelects;
                }

                @Override
                public void onSelectGroup(SGroupInfo group) {
                    selectGroupInfos(group);
                }


            });

            // The panel is placed in the container returned by setText.
            myClassSubview.createInContainer(container);



        } else {
            addTitleFix(SkinResourcesUtils.getString(R.string.title_sybj), SkinResourcesUtils.getString(R.string.title_wdbj));
            addBatchSelectBtn();
            myClassSubview = new ManagerClassListSubview_H(getActivity(), eClassType.mine, config,
                    getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w),
                    false, null,
                    this);
            myClassSubview.setAddStudentAddGroup(mSelectClassConfig.isAddStudentAddGroup());

            myClassSubview.setSelectDisableCancel(isSelectDisableCancel);
            myClassSubview.setGetSelectGroupInfos(new iGetSelectGroupInfos() {
                @Override
                public List<SGroupInfo> getSelectGroupInfos() {
                    return mSelects;
                }

                @Override
                public void onSelectGroup(SGroupInfo group) {
                    selectGroupInfos(group);
                }
            });

            allClassSubview = new ManagerClassListSubview_H(getActivity(), eClassType.all, config,
                    getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w),
                    false, null,
                    this);
            allClassSubview.setAddStudentAddGroup(mSelectClassConfig.isAddStudentAddGroup());
            allClassSubview.setSelectDisableCancel(isSelectDisableCancel);
            allClassSubview.setGetSelectGroupInfos(new iGetSelectGroupInfos() {
                @Override
                public List<SGroupInfo> getSelectGroupInfos() {
                    return mSelects;
                }

                @Override
                public void onSelectGroup(SGroupInfo group) {
                    selectGroupInfos(group);
                }
            });
            // Filter buttons exist only when the config asks for them; panels without one keep
            // mFilterGroupBtn null, which the visibility code below checks.
            if (mSelectClassConfig.isShowFilterBut()) {
                allClassSubview.setScreenGroupBtn(getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_shai_xuan), R.dimen.spinner_2_length_w));
                myClassSubview.setScreenGroupBtn(getHeader().addLongerBtn(SkinResourcesUtils.getString(R.string.button_shai_xuan), R.dimen.spinner_2_length_w));

            }

            // Starts on the mine panel; the tab click handler reassigns it.
            mCurrentSubview = myClassSubview;




            // The all tab is added first, so index 0 is all and index 1 is mine, which matches the
            // mapping in the click handler.
            addTab(allClassSubview);
            addTab(myClassSubview);
            // All panels' buttons sit in one header, so each tab click shows only the active
            // panel's search and filter buttons. For example, index 1 shows mine's buttons and
            // hides all's.
            getHeader().getTabMenu().setOnItemClickListener(new TabMenuTop.iOnClickItemListener() {
                @Override
                public void onClick(View view, int index) {
                    selectBtn(index);

                    mCurrentSubview = index == 1 ? myClassSubview : allClassSubview;
                    if (index == 1) {
                        allClassSubview.mSearchBtn.setVisibility(View.GONE);
                        myClassSubview.mSearchBtn.setVisibility(View.VISIBLE);
                        if (allClassSubview.mFilterGroupBtn != null) {
                            allClassSubview.mFilterGroupBtn.setVisibility(View.GONE);
                        }
                        if (myClassSubview.mFilterGroupBtn != null) {
                            myClassSubview.mFilterGroupBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        allClassSubview.mSearchBtn.setVisibility(View.VISIBLE);
                        myClassSubview.mSearchBtn.setVisibility(View.GONE);

                        if (allClassSubview.mFilterGroupBtn != null) {
                            allClassSubview.mFilterGroupBtn.setVisibility(View.VISIBLE);
                        }
                        if (myClassSubview.mFilterGroupBtn != null) {
                            myClassSubview.mFilterGroupBtn.setVisibility(View.GONE);
                        }

                    }
                    // In multiple-select mode the newly shown panel reloads, so its cells reflect
                    // mSelects changes made on the other tab.
                    if (mSelectClassConfig.hasMultipleSelect()) {
                        mCurrentSubview.reloadData();
                    }

                }
            });
            // Opens the all tab, then sets the header buttons by hand to the same state as the
            // click handler's index 0 branch.
            select(0);


            allClassSubview.mSearchBtn.setVisibility(View.VISIBLE);
            myClassSubview.mSearchBtn.setVisibility(View.GONE);
            if (allClassSubview.mFilterGroupBtn != null) {
                allClassSubview.mFilterGroupBtn.setVisibility(View.VISIBLE);
            }
            if (myClassSubview.mFilterGroupBtn != null) {
                myClassSubview.mFilterGroupBtn.setVisibility(View.GONE);
            }
        }
        getHeader().setBackSrcImage(R.drawable.ls_new_style_back_btn);
    }

    /**
     * Ignores the group it is given and enables confirm only while mSelects is non-empty; for
     * example, deselecting the last class gives size 0 and disables it.
     */
    private void selectGroupInfos(SGroupInfo groups) {
        if (mSureBtn != null) {
            UIUtils.enableImageButton(mSureBtn, mSelects.size() > 0);
        }
    }

    /**
     * Adds the confirm button only in multiple-select mode.
     */
    private void addBatchSelectBtn() {
        if (mSelectClassConfig.hasMultipleSelect()) {

            mSureBtn = getHeader().addLongerBtn(R.string.button_q_ding);
            mSureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回调
                    if (mListener != null) {
                        // The listener receives the live mSelects list.
                        mListener.onSelectGroupList(mSelects);
                    }
                    // Three of the launchers set this flag to true; with it, the selection is
                    // broadcast as message 144 and the activity closes. Without it, the activity
                    // stays open after the listener call.
                    if (mSelectClassConfig.isSendMessageForMultipleSuccess()) {
                        Global.var.messageHandler.sendMessage(144, getSelectedData());
                        finish();
                    }
                }
            });

            // Confirm starts enabled only when default groups were given.
            if (isSelectDisableCancel) {
                UIUtils.enableImageButton(mSureBtn,mSelects.size() > 0);
            } else {
                UIUtils.enableImageButton(mSureBtn, mSelects.size() > 0);
            }

        }
    }

    /**
     * Releases the config first, then each panel, then calls release().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (config != null) {
            config.onDestory();
            config = null;
        }

        if (myClassSubview != null) {
            myClassSubview.onDestoryView();
            myClassSubview = null;

        }

        if (allClassSubview != null) {
            allClassSubview.onDestoryView();
            allClassSubview = null;

        }

        release();
    }

    /**
     * Serializable wrapper around a list of groups.
     */
    public static class ClassItems implements Serializable {
        public List<SGroupInfo> groupInfos;

    }
}
