/*
 * Singleton that resolves colours, drawables, colour state lists, strings and Lottie streams for
 * the plugin's skinning, and tells registered ISkinUpdate observers when the theme changes.
 * Colours, drawables, strings and animation streams are looked up by resource entry name in
 * LsFlutterThemePathCache: first under an optional override name, then under the entry name of the
 * passed id, with a fixed fallback when neither is found. Colour state lists and colorPrimaryDark
 * instead search three ThemeParam slots in text, image, base order, then the host package. init
 * must run before any lookup, since lookups go through the stored context. reset and
 * restoreDefaultTheme point the slots back at host resources and empty the identifier cache.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.ISkinUpdate;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.SkinConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.SkinLoaderListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.TypefaceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SkinManager implements ISkinLoader {
    private static final String TAG = "SkinManager";
    /**
     * 单例，防止多次创建
     */
    private static volatile SkinManager mInstance;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 是否是默认Skin(需要使用宿主资源）
     */
    private boolean isDefaultSkin = false;

    /**
     * 资源缓存，减少重复创建的消耗
     */
    private final LruCache<String, Integer> sResCache = new LruCache<String, Integer>(200+100);
    
    /**
     * Host-level slot. reset fills it with the application's own Resources and package name, and
     * it is the last resort in every text, image, base search.
     */
    ThemeParam baseTheme = new ThemeParam();

    /**
     * Highest-priority slot. When its resources are set, getResources, getCurSkinPath,
     * getExternalResource and colour state lookups prefer it.
     */
    ThemeParam textTheme = new ThemeParam();
    
    /**
     * Second-priority slot, consulted only when the text slot has no resources.
     */
    ThemeParam imageTheme = new ThemeParam();
    
    /**
     * Created on first attach and null until then; notifySkinUpdate and detach treat null as
     * having no observers.
     */
    private List<ISkinUpdate> mSkinObservers;

    private boolean isBusy;

    /**
     * Private so that getInstance is the only way to obtain the shared manager.
     */
    private SkinManager() {

    }

    /**
     * Keeps the application context rather than the passed one, so the long-lived singleton does
     * not hold an activity. It also sets TypefaceUtils.CURRENT_TYPEFACE, which
     * TextViewRepository.add applies to each newly registered TextView.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        TypefaceUtils.CURRENT_TYPEFACE = TypefaceUtils.getTypeface(this.context);
    }

    public Context getContext() {
        return context;
    }
    
    /**
     * Only flips the flag; unlike restoreDefaultTheme, it neither resets the slots nor notifies
     * observers.
     */
    protected void setDefaultSkin(boolean isDefaultSkin) {
        this.isDefaultSkin = isDefaultSkin;
    }
    
    /**
     * Requires init. Base is pointed at the host Resources and package, and text and image are
     * left empty, so every text, image, base search falls through to the host. The identifier
     * cache is emptied so that no id resolved under the previous slots survives.
     */
    public void reset(){
        baseTheme = new ThemeParam();
        baseTheme.resources = context.getResources();
        baseTheme.skinPackageName = context.getPackageName();
        
        textTheme = new ThemeParam();
        imageTheme = new ThemeParam();
        clearResCache();
    }
    
    public String getBaseThemePackage(){
        if(baseTheme!=null){
            return baseTheme.skinPackageName;
        }
        
        return  null;
        
    }
    
    /**
     * Returns a resource id, not a colour. It gives the colorPrimaryDark id from the text slot if
     * found, else from the image slot, else the base slot's result (-1 if that also lacks it). All
     * three slots are looked up before choosing. It returns -1 at once while the base slot has no
     * resources, for example before reset has run.
     */
    public int getColorPrimaryDark(){
        if (baseTheme.resources != null ) {
            int id_text = getColorPrimaryDark(eTheme.eTextTheme);
            int id_image= getColorPrimaryDark(eTheme.eImageTheme);
            int id_base = getColorPrimaryDark(eTheme.eBase);
            
            if(id_text != -1){
                return id_text;
            }
            
            if(id_image != -1){
                return id_image;
            }
            
            return id_base;
        }
        return -1;
    }
    
    private int getColorPrimaryDark(eTheme theme){
        Resources res = null;
        switch (theme) {
            case eTextTheme:
                res = textTheme.resources;
                break;
            case eImageTheme:
                res = imageTheme.resources;
                break;
            default:
                res = baseTheme.resources;
                break;
        }
        if (res == null ) {
            return -1;
        }
        // getIdentifier returns 0 for an absent name; this is mapped to -1 so callers have a
        // single not-found value.
        int id = res.getIdentifier("colorPrimaryDark", "color", getSkinPackageName(theme));
        if(id > 0 ) return id;
        return -1;
    }
    
    /**
     * 是否使用外部皮肤
     * @return true if using external skin
     */
    public boolean isExternalSkin() {
        // True only when not in default mode and the base slot has resources. After
        // restoreDefaultTheme this is false, even though reset gives base the host resources.
        return !isDefaultSkin && baseTheme.resources!=null;
    }
    
    /**
     * 是否使用默认皮肤
     */
    public boolean isDefaultSKin(){
        return  isDefaultSkin;
    }


    /**
     * 获取皮肤Apk中的资源
     *
     * @return SkinResource
     */
    public Resources getExternalResource() {
        // Only the text slot is returned here; the image and base slots are ignored, unlike in
        // getResources.
        return textTheme != null ? textTheme.resources : null;
    }

    /**
     * Uses the same text, image, base precedence as getResources, judged by which slot has
     * resources, and returns that slot's skinPath.
     */
    public String getCurSkinPath() {
        if (textTheme.resources!=null) {
            return textTheme.skinPath;
        }else if(imageTheme.resources!=null){
            return imageTheme.skinPath;
        }
        return baseTheme.skinPath;
    }

    private String getCurSkinPackageName() {
        return baseTheme.skinPackageName;
    }

    /**
     * The default branch serves eBase.
     */
    public String getSkinPackageName(eTheme theme){
        String pkgName ="";
        switch (theme) {
            case eTextTheme:
                pkgName = textTheme.skinPackageName;
                break;
            case eImageTheme:
                pkgName = imageTheme.skinPackageName;
                break;
            default:
                pkgName = baseTheme.skinPackageName;
                break;
        }
        return pkgName;
    }
    
    /**
     * The first slot with non-null resources wins. Base is returned even when its resources are
     * null, so callers may receive null before reset.
     */
    public Resources getResources(){
        if ( textTheme != null && textTheme.resources != null ){
            return textTheme.resources;
        }
        else if( imageTheme != null && imageTheme.resources != null ){
            return imageTheme.resources;
        }
        else{
            return baseTheme.resources;
        }
    }

    /**
     * The flag and slots are set before notifying, so observers that query again during
     * onThemeUpdate see host resources.
     */
    public void restoreDefaultTheme() {
        isDefaultSkin = true;
        reset();
        notifySkinUpdate();
    }


    /**
     * Double-checked locking. The field is volatile, so a thread that skips the lock never sees a
     * half-built instance.
     */
    public static SkinManager getInstance() {
        if (mInstance == null) {
            synchronized (SkinManager.class) {
                if (mInstance == null) {
                    mInstance = new SkinManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds the observer once; attaching an equal object again is ignored.
     */
    @Override
    public void attach(ISkinUpdate observer) {
        if (mSkinObservers == null) {
            mSkinObservers = new ArrayList<>();
        }
        if(!mSkinObservers.contains(observer)) {
            mSkinObservers.add(observer);
        }
    }

    /**
     * Removes by equals, and does nothing when the observer was never attached or no list exists
     * yet.
     */
    @Override
    public void detach(ISkinUpdate observer) {
        if (mSkinObservers == null) return;
        if (mSkinObservers.contains(observer)) {
            mSkinObservers.remove(observer);
        }
    }

    /**
     * Calls each observer in attach order on the caller's thread. Observers must not attach or
     * detach from inside onThemeUpdate, because the loop walks the live ArrayList and a structural
     * change would throw ConcurrentModificationException.
     */
    @Override
    public void notifySkinUpdate() {

        if (mSkinObservers == null) return;

        for (ISkinUpdate observer : mSkinObservers) {
            observer.onThemeUpdate();
        }
    }

    @Deprecated
    public void loadSkin(){
        loadSkin(null,null);
    }

    /**
     * Does nothing when SkinConfig reports the default skin for the stored context.
     */
    public void loadSkin(SkinLoaderListener callback){
        if(SkinConfig.isDefaultSkin(context)) return;
        loadSkin(null,callback);
    }

    public void setBusy(boolean isBusy){
        this.isBusy = isBusy;
    }

    public boolean isBusy(){
        return this.isBusy;
    }

    /**
     * Each call starts a new SkinLoaderTask bound to this manager, the target slot and the
     * callback, with skinPath as its single execute argument. isBusy is not checked here.
     */
    public void loadSkin(eTheme type,String skinPath,
                         SkinLoaderListener callback) {
        new SkinLoaderTask(this,type,callback).execute(skinPath);
    }
    
    
    /**
     * Builds the typeface from the font name and pushes it to every TextView currently registered
     * in TextViewRepository. Views added later get TypefaceUtils.CURRENT_TYPEFACE instead, which
     * this method does not change.
     */
    public void loadFont(String font) {
        Typeface typeface = TypefaceUtils.createTypeface(context, font);
        TextViewRepository.applyFont(typeface);
    }

    /**
     * 校验指定的资源是否是颜色值
     */
    public boolean isValidColorRes(String resName){
        // getIdentifier yields 0 for a missing resource, so any non-zero id means the host package
        // has a colour of that name.
        int id = getColorId(resName);
        return  id!=0;
    }

    /**
     * Caches identifier lookups in an LRU of 300 entries. The second, third and fourth arguments
     * reach getIdentifier as name, type and package, the order every caller here uses. The key
     * joins those three strings with res.toString(): for example, name "bg", type "color" and
     * package "p" give "bgcolorp" followed by the Resources string, so each Resources object
     * caches separately. Misses (id 0) are cached too, so a name absent once stays 0 until
     * clearResCache.
     */
    public int getCachedId(Resources res, String pkg, String resName, String defType) {
        String keyName = pkg + resName + defType + res.toString();

        if (sResCache.get(keyName) != null) {
            return sResCache.get(keyName);
        }
        
        int id = res.getIdentifier(pkg, resName, defType);
        sResCache.put(keyName, id);
        return id;
    }
    
    public void clearResCache(){
        sResCache.evictAll();
    }

    /**
     * 获取颜色资源的id
     */
    private int getColorId(String resName) {
        // Resolves against the host Resources and package, not any skin slot.
        return getCachedId(context.getResources(),resName, "color", context.getPackageName());
    }

    private int getRawId(String resName) {
        return context.getResources().getIdentifier(resName,"raw",context.getPackageName());
    }

    /**
     * 校验指定的资源在drawable目录是否存在
     */
    public boolean isValidDrawableRes(String resName){
        int id = getDrawableId(resName);
        return  id!=0;
    }

    /**
     * 根据资源名获取drawable资源的id
     */
    public int getDrawableId(String resName){
        // Looks only in the host package's drawable type, through the shared identifier cache.
        return getCachedId(context.getResources(),resName, "drawable", context.getPackageName());
    }

    /**
     * 校验指定String Res是否存在
     */
    public boolean isValidStringRes(String resName){
        return getStringId(resName)!=0;
    }

    /**
     * 获取String Res id
     */
    public int getStringId(String resName){
        return getCachedId(context.getResources(),resName, "string", context.getPackageName());
    }

    @ColorInt
    public int getColor(@ColorRes int resId) {
        return getColor(resId, null);
    }

    /**
     * Looks up two names in LsFlutterThemePathCache: the override name when it is non-empty, then
     * resId's entry name. Neither the skin slots nor host colours are consulted, and 0 is returned
     * when both miss. getResName runs first, so an id unknown to the host Resources throws
     * NotFoundException even when the override would match.
     */
    @ColorInt
    public int getColor(@ColorRes int resId, String overrideThemeResName) throws Resources.NotFoundException {
        //#pragma mark - Flutter Theme Override (path 2: all colors, ARGB)
        String resName = getResName(resId);
        com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache cache = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache.getInstance();

        if (!TextUtils.isEmpty(overrideThemeResName)) {
            Integer overridden = cache.lookupColorArgb(overrideThemeResName);
            if (overridden != null) return overridden;
        }

        Integer cached = cache.lookupColorArgb(resName);
        if (cached != null) return cached;
        //#pragma mark - Flutter Theme Override end

        return 0;
    }
    
    public Drawable getDrawable(@DrawableRes int id) {
        return getDrawable(id, null);
    }

    /**
     * Uses the same two-step lookup as getColor, but loads drawables by name with the stored
     * context. When both miss it returns a new fixed-colour ColorDrawable rather than null, so
     * callers always get a drawable.
     */
    public Drawable getDrawable(@DrawableRes int id, String overrideThemeResName) throws Resources.NotFoundException {
        //#pragma mark - Flutter Theme Override (path 1: most drawable by name)
        String resName = getResName(id);
        com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache cache = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache.getInstance();

        if (!TextUtils.isEmpty(overrideThemeResName)) {
            Drawable overridden = cache.loadDrawableForResourceName(context, overrideThemeResName);
            if (overridden != null) return overridden;
        }

        Drawable cached = cache.loadDrawableForResourceName(context, resName);
        if (cached != null) return cached;
        //#pragma mark - Flutter Theme Override end

        return new ColorDrawable(0xFFFF00FF);
    }

    /**
     * Passes resId's own entry name as the override, so the name-based skin search always runs
     * first.
     */
    public ColorStateList getColorStateList(@ColorRes int resId) {
        return getColorStateList(resId, getResName(resId));
    }

    /**
     * Resolution order is as follows. First, the override name is searched across the skin slots.
     * Next, it is tried as a host drawable id read with Resources.getColorStateList. If still
     * null, that same drawable id is returned through ContextCompat. After that comes resId's
     * entry name across the skin slots, and finally the host colour for resId itself, which throws
     * NotFoundException if absent.
     */
    public ColorStateList getColorStateList(@ColorRes int resId, String overrideThemeResName) throws Resources.NotFoundException {
        ColorStateList colorStateList = null;
        if (!TextUtils.isEmpty(overrideThemeResName)) {
            colorStateList = getColorStateListByResName(overrideThemeResName);
            if (colorStateList == null) {
                int overId = SkinManager.getInstance().getDrawableId(overrideThemeResName);
                if (overId != 0) {
                    colorStateList = context.getResources().getColorStateList(overId);
                }
            }
        }

        if (colorStateList == null) {
            int id = SkinManager.getInstance().getDrawableId(overrideThemeResName);
            if(id!=0){
                return ContextCompat.getColorStateList(context, id);
            }
        }

        if (colorStateList == null) {
            colorStateList = getColorStateListByResName(getResName(resId));
        }

        if (colorStateList == null) {
            colorStateList = context.getResources().getColorStateList(resId);
        }
        return colorStateList;
    }

    /**
     * All three slots are queried before the first non-null result is chosen in text, image, base
     * order. Returns null when no slot has a colour of that name.
     */
    private ColorStateList getColorStateListByResName(String resName) {
        ColorStateList textColor = getColorStateList(eTheme.eTextTheme, resName);
        ColorStateList imageColor = getColorStateList(eTheme.eImageTheme, resName);
        ColorStateList baseColor = getColorStateList(eTheme.eBase, resName);
        if (textColor != null) {
            return textColor;
        } else if (imageColor != null) {
            return imageColor;
        } else if (baseColor != null) {
            return baseColor;
        }
        return null;
    }

    /**
     * Always resolves against host Resources and throws NotFoundException for an id the host does
     * not define.
     */
    public String getResName(@AnyRes int id) {
        return context.getResources().getResourceEntryName(id);
    }

    /**
     * Returns null instead of throwing in three cases: an empty slot, a name whose id is 0 in that
     * slot's package, or a NotFoundException while reading. The id comes through getCachedId, so
     * repeated lookups per slot hit the cache.
     */
    private ColorStateList getColorStateList(eTheme theme, String resName) {
        ColorStateList alphaColor;
        try {
            Resources eRes = null;
            switch (theme) {
                case eTextTheme:
                    eRes = textTheme.resources;
                    break;
                case eImageTheme:
                    eRes = imageTheme.resources;
                    break;
                default:
                    eRes = baseTheme.resources;
                    break;
            }
            if (eRes == null) {
                return null;
            }
            int colorResId = getCachedId(eRes, resName, "color", getSkinPackageName(theme));
            if (colorResId == Resources.ID_NULL) {
                return null;
            }
            alphaColor = eRes.getColorStateList(colorResId);

        } catch (Resources.NotFoundException e) {
            return null;
        }
        return alphaColor;
    }

    public String getText(@StringRes int id) {
        return getText(id,null);
    }

    /**
     * Uses the same override-then-entry-name lookup in the cache's string table. On a miss it
     * returns LsFlutterThemePathCache.missingPlaceholder for the entry name instead of null, so
     * callers always receive text.
     */
    public String getText(@StringRes int id, String overrideThemeResName) throws Resources.NotFoundException {
        //#pragma mark - Flutter Theme Override (path 3: strings by name+lang)
        String resName = getResName(id);
        com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache cache = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache.getInstance();

        if (!TextUtils.isEmpty(overrideThemeResName)) {
            String text = cache.lookupString(overrideThemeResName);
            if (text != null) return text;
        }

        String cachedText = cache.lookupString(resName);
        if (cachedText != null) return cachedText;

        return com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache.missingPlaceholder(resName);
        //#pragma mark - Flutter Theme Override end
    }

    /**
     * Stores the override name on the view under R.id.lottie_cancel_key before any lookup, even
     * when that name is null or empty. It opens an animation stream for the override name, then
     * for the entry name, and returns null when neither exists. Nothing here closes the returned
     * stream.
     */
    public InputStream getRaw(LottieAnimationView lAView, @RawRes int id, String overrideThemeResName) throws Resources.NotFoundException {
        //#pragma mark - Flutter Theme Override (path 4: animation JSON)
        String resName = getResName(id);
        lAView.setTag(R.id.lottie_cancel_key, overrideThemeResName);

        com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache cache = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache.getInstance();
        if (!TextUtils.isEmpty(overrideThemeResName)) {
            InputStream is = cache.openAnimationStream(overrideThemeResName);
            if (is != null) return is;
        }

        InputStream is = cache.openAnimationStream(resName);
        if (is != null) return is;

        return null;
        //#pragma mark - Flutter Theme Override end
    }

    @Deprecated
    public void loadSkin(String skinName, SkinLoaderListener callback) {
    }

}
