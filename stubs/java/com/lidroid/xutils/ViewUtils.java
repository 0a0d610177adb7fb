// Stand-in for xUtils 2 (not served by any registry): sets a holder's @ViewInject fields to the
// views of the given root, and makes its @OnClick methods their click listeners.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Sets fields and click listeners by reflection, but a reflective failure throws
 * IllegalStateException and a click id with no view throws NullPointerException, where xUtils 2
 * logs such failures and goes on.
 */
public class ViewUtils {
    public static void inject(final Object holder, View root) {
        try {
            for (Field field : holder.getClass().getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    field.setAccessible(true);
                    field.set(holder, root.findViewById(inject.value()));
                }
            }
            for (final Method method : holder.getClass().getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    root.findViewById(id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                method.invoke(holder, v);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    });
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
