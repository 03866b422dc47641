/*
 * Wraps existing click listeners in a view tree with java.lang.reflect.Proxy so that a handled
 * click also reports a tracking event. hookViews walks visible views depth-first, skipping any
 * view whose id was registered through setExcludeViewID. For each view, hookClickListener reads
 * the current listener by reflection and writes back the proxy built by proxyClickListener. For an
 * AbsListView that listener is AdapterView's mOnItemClickListener; otherwise it is
 * mOnClickListener inside View's ListenerInfo. A hooked view is tagged under R.id.tag_proxy, which
 * isProxyClickListener checks. The single shared instance means the exclusion list grows across
 * all callers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 通过代理方式，点击事件埋点上报
 */
public class ProxyClickHandler {
    /**
     * Tag value written under R.id.tag_proxy when a listener is wrapped; isProxyClickListener
     * compares against it with Objects.equals.
     */
    private static final String VIEW_PROXY_TAG = "proxy";

    private static final String TAG = "CLICK ------>";

    /**
     * Ids that hookViews stops at, together with the whole subtree below them; setExcludeViewID
     * adds no duplicates and nothing in this class removes entries.
     */
    private List<Integer> excludeViewIds = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, so exactly one
     * handler is created, lazily and without explicit locking.
     */
    private static final class InstanceHolder {
        private static final ProxyClickHandler instance = new ProxyClickHandler();
    }

    private ProxyClickHandler() {

    }

    public static ProxyClickHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 给当前以及其子view进行点击事件代理
     *
     * @param view
     */
    public void hookViews(final View view) {
        // Invisible or GONE views and everything under them are not visited, so children made
        // visible later need another hookViews call.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (!excludeViewIds.contains(view.getId())) {
                if (view instanceof ViewGroup) {
                    //设置代理
                    hookClickListener(view);
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = group.getChildAt(i);
                        hookViews(child);
                    }
                } else {
                    //设置代理
                    hookClickListener(view);
                }
            }
        }
    }

    /**
     * 设置取消进行点击事件代理的view
     *
     * @param excludeViewID
     * @return
     */
    public ProxyClickHandler setExcludeViewID(int... excludeViewID) {
        // Ids are checked one by one, so passing the same id twice, or an id already present, adds
        // it only once.
        for (int i = 0; i < excludeViewID.length; i++) {
            if (!excludeViewIds.contains(excludeViewID[i])) {
                excludeViewIds.add(excludeViewID[i]);
            }
        }
        return this;
    }

    /**
     * 对View的mOnClickListener或者AbsListView的mOnItemClickListener对象进行代理
     */
    private void hookClickListener(View view) {
        // A listener that is already a proxy is left as it is, so calling hookViews again never
        // wraps a proxy inside a proxy, while a listener replaced later is wrapped again.
        try {
            // For list views only the item-click listener is wrapped; a plain OnClickListener on
            // the list itself is not touched here.
            if (view instanceof AbsListView) {
                Class<?> adapterViewCls = Class.forName("android.widget.AdapterView");
                Field field = adapterViewCls.getDeclaredField("mOnItemClickListener");
                field.setAccessible(true);
                // A null listener leaves the view unwrapped and untagged.
                AdapterView.OnItemClickListener listener = (AdapterView.OnItemClickListener) field.get(view);
                if (listener != null && !Proxy.isProxyClass(listener.getClass())) {
                    field.set(view, proxyClickListener(listener, view));
                    view.setTag(R.id.tag_proxy, VIEW_PROXY_TAG);
                }
            } else {
                Class<?> viewClazz = Class.forName("android.view.View");
                // getListenerInfo and ListenerInfo are not public API, so they are reached by
                // reflection; any exception lands in the catch below and leaves the view
                // unchanged.
                Method method = viewClazz.getDeclaredMethod("getListenerInfo");
                method.setAccessible(true);
                Object listenerInfo = method.invoke(view);

                if (listenerInfo != null) {
                    Class<?> listenerInfoCls = Class.forName("android.view.View$ListenerInfo");
                    Field field = listenerInfoCls.getDeclaredField("mOnClickListener");
                    field.setAccessible(true);
                    View.OnClickListener listener = (View.OnClickListener) field.get(listenerInfo);
                    if (listener != null && !Proxy.isProxyClass(listener.getClass())) {
                        field.set(listenerInfo, proxyClickListener(listener, view));
                        view.setTag(R.id.tag_proxy, VIEW_PROXY_TAG);
                    }
                }
            }
        } catch (Exception e) {
            // 反射失败时不做代理
            return;
        }
    }

    /**
     * 判断view是否是代理监听
     */
    public boolean isProxyClickListener(View view) {
        // A null view, or one whose listener was never wrapped here, yields false.
        if (view != null) {
            Object tag = view.getTag(R.id.tag_proxy);
            return Objects.equals(tag, VIEW_PROXY_TAG);
        } else {
            return false;
        }
    }

    /**
     * The proxy implements the interfaces declared directly by the target's class and uses that
     * class's loader; each call on it is forwarded to the target.
     */
    public Object proxyClickListener(final Object target, final View view) {
        InvocationHandler clickInvocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // The original handler runs first, then the tracking event is reported with the
                // view the proxy was made for; for a list this is the AbsListView, not the clicked
                // row.
                Log.e(TAG, "点击前");
                //执行原来的代码
                Object result = method.invoke(target, args);
                CommonGlobal.sInst.volcengLog.trackEvent_LSClick(view);
                Log.e(TAG, "点击后");

                // For onItemClick(parent, view, position, id), both parent and row are Views, so
                // each one with a positive id has its resource name logged.
                if (args != null && args.length > 0) {
                    for (Object object : args) {
                        if (object instanceof View) {
                            try {
                                if (((View) object).getId() > 0) {
                                    // getResourceEntryName throws for ids that are not resources,
                                    // such as generated ones; the empty catch drops only the log
                                    // line, not the click.
                                    String resId = ((View) object).getContext().getResources().getResourceEntryName(((View) object).getId());
                                    Log.e(TAG, "点击了 View == " + resId);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // The original handler's return value is handed back unchanged.
                return result;
            }
        };
        Class<?> interfaceClass = target.getClass();
        return Proxy.newProxyInstance(interfaceClass.getClassLoader(), interfaceClass.getInterfaces(), clickInvocationHandler);
    }
}
