/*
 * Opens a screen showing the materials of a class folder. start() puts a Parameter (snapshot URL,
 * title, folder id, media type) and the SGroupInfo into the Intent through KidsUtils, and onCreate
 * reads both back by class. It then sets a text header, builds a ClassFolderMetrilSubview whose
 * content handler is picked from the media type, attaches it to the container and binds it to the
 * header.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.content.Intent;
import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTextBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.ClassFolderMetrilSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.GroupFolderBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.GroupFolderLesson;

import java.io.Serializable;

public class ClassFolderMaterialActivity_H extends ViewBaseActivity {

    /**
     * Filled in onCreate from the Intent and used only while building the header and subview.
     */
    private Parameter mParameter;
    private SGroupInfo mGroupInfo;
    private ClassFolderMetrilSubview mFolderBookSubview;

    /**
     * Writes two extras, one Parameter and one SGroupInfo, which onCreate reads back by the same
     * classes.
     */
    public static void start(BaseActivity activity,String snapshotUrl,
                             String title, String foldId, eQueryMeidaType queryMeidaType,SGroupInfo groupInfo) {
        Intent intent = new Intent(activity, ClassFolderMaterialActivity_H.class);
        KidsUtils.resultToIntent(intent,new Parameter(snapshotUrl, title, foldId, queryMeidaType));
        KidsUtils.resultToIntent(intent,groupInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParameter=KidsUtils.resultFromIntent(getIntent(),Parameter.class);
        mGroupInfo =KidsUtils.resultFromIntent(getIntent(),SGroupInfo.class);
        // title
        final ActivityHeaderTextBar textBar = new ActivityHeaderTextBar(mParameter.mTitle);
        setHeaderView(textBar);
        // eQueryMeidaType.book gets a GroupFolderBook handler, and any other value gets a
        // GroupFolderLesson; both receive the group info.
        mFolderBookSubview = new ClassFolderMetrilSubview(getActivity(),mParameter.snapshotUrl, mParameter.mFoldId
                ,mParameter.mQueryMeidaType == eQueryMeidaType.book?new GroupFolderBook(getActivity(),mGroupInfo):
                new GroupFolderLesson(getActivity(),mGroupInfo),null, "", true, null);
        mFolderBookSubview.createInContainer(initContainer());
        // The subview is placed in its container first, then bound to the same header bar that
        // shows the title.
        mFolderBookSubview.initHead(textBar);

    }
    /**
     * Carries the launch arguments as one Serializable object inside the Intent; its fields are
     * public and set once in the constructor.
     */
    public static class Parameter implements Serializable{
        public String snapshotUrl;
        public String mTitle;
        public String mFoldId;
        public eQueryMeidaType mQueryMeidaType;

        public Parameter(String mSnapshotUrl,String mTitle, String mFoldId, eQueryMeidaType mQueryMeidaType) {
            this.snapshotUrl = mSnapshotUrl;
            this.mTitle = mTitle;
            this.mFoldId = mFoldId;
            this.mQueryMeidaType = mQueryMeidaType;
        }
    }
}
