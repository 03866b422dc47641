/*
 * Pairs one view with a list of skin attributes and applies each attribute to the view, together
 * with the held SkinSetting. The static helpers start from a resource id and look up its entry and
 * type names. They create a single attribute through AttrFactory, attach it to a new item and
 * apply it at once. Items built that way hold a null setting, so canApplyInternal returns false
 * for them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

import android.content.Context;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.AttrFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.SkinAttr;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinListUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

 	public View view;
	public List<SkinAttr> attrs = new ArrayList<SkinAttr>();
	private SkinSetting mSkinSetting; // 换肤的工具

	public SkinItem(SkinSetting settings) {
		this.mSkinSetting = settings;
	}
	
	/****
	 * 判断是否设置了换肤工具
	 */
	public boolean canApplyInternal(){
		return mSkinSetting!=null;
	}

	/**
	 * 换 背景的颜色
	 */
	public static SkinItem addBackgroundSkinEnableView(Context context, View view, int colorResId){
		// The attribute name "background" selects the kind of attribute that AttrFactory creates;
		// the text and image helpers pass "text" and "src" in the same way.
		return dynamicAddSkinEnableView(context,view,"background",colorResId);
	}

	/**
	 * 换文字的颜色
	 */
	public static SkinItem addTextSkinEnableView(Context context, View view, int colorResId){
  		return dynamicAddSkinEnableView(context,view,"text",colorResId);
	}


	/***
	 * 换 ImageView 的内容 资源
	 */
	public static SkinItem addImageSkinEnableView(Context context, View view, int resId){
 		return dynamicAddSkinEnableView(context,view,"src",resId);
	}

	/**
	 * 让换肤支持动态添加
	 */
	public static SkinItem dynamicAddSkinEnableView(Context context, View view, String attrName, int resId) {
		// 创建属性
		SkinAttr skinAttr = AttrFactory.get(attrName,resId,
				context.getResources().getResourceEntryName(resId),
				context.getResources().getResourceTypeName(resId));
		// 创建资源
		SkinItem skinItem = new SkinItem(null);
		// The item was built with a null setting, so apply hands null to the attribute.
		skinItem.view = view;
		List<SkinAttr> viewAttrList = new ArrayList<>();
		viewAttrList.add(skinAttr);
		// Replaces the default empty list with a one-element list holding only the new attribute.
		skinItem.attrs = viewAttrList;
		// 执行修改属性
		skinItem.apply();
		return skinItem;
	}

	/**
	 * 执行换肤
	 */
	public void apply() {
		// An empty attribute list makes apply do nothing.
		if (!SkinListUtils.isEmpty(attrs)) {
			for (SkinAttr at : attrs) {
				at.apply(view,mSkinSetting);
			}
		}
	}
	
	/**
	 * 清空换肤属性
	 */
	public void clean(){
		if (!SkinListUtils.isEmpty(attrs)) {
			attrs.clear();
		}
	}

	@Override
	public String toString() {
		// view must be set before calling this, since its class name is read directly.
		return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs="
				+ attrs + "]";
	}
}
