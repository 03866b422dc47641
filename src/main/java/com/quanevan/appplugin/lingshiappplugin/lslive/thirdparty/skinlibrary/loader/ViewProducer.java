/*
 * Creates framework or custom views by reflection from an XML tag name and its attributes,
 * returning null instead of throwing whenever creation fails. Unqualified names are tried under
 * android.widget., android.view. and android.webkit. in turn, while dotted names are loaded as
 * given. Constructors that are found are cached in a static map keyed by the tag name. The two
 * constructor arguments travel through one shared static array that is cleared after each call, so
 * calls must not overlap.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.collection.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

public class ViewProducer {

    private static final Object[] mConstructorArgs = new Object[2];

    private static final Map<String, Constructor<? extends View>> sConstructorMap =
            new ArrayMap<String, Constructor<? extends View>>();

    private static final Class<?>[] sConstructorSignature = new Class[] {
            Context.class, AttributeSet.class};

    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    static View createViewFromTag(Context context, String name, AttributeSet attrs) {
        // A view tag names its real class in its class attribute.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            mConstructorArgs[0] = context;
            mConstructorArgs[1] = attrs;
            
            // No dot means a framework short name. For example, "SurfaceView" fails under
            // android.widget. and is then found as android.view.SurfaceView.
            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < sClassPrefixList.length; i++) {
                    final View view = createView(context, name, sClassPrefixList[i]);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            } else {
                return createView(context, name, null);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Cleared so that the static array does not keep the Context and attributes alive
            // after the call.
            mConstructorArgs[0] = null;
            mConstructorArgs[1] = null;
        }
    }

    private static View createView(Context context, String name, String prefix)
            throws ClassNotFoundException, InflateException {
        // Keyed by the unprefixed name, so once "SurfaceView" resolves under android.view., later
        // calls reuse the constructor without retrying prefixes.
        Constructor<? extends View> constructor = sConstructorMap.get(name);

        try {
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);

                constructor = clazz.getConstructor(sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
