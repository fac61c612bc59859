// Stand-in for the simple EventBus library (org.simple.eventbus.EventBus), which no package
// registry serves here. Events go to the @Subscriber methods (one parameter, matching type and tag)
// of registered objects, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus sDefault = new EventBus();

    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscribers) {
            if (mSubscribers.containsKey(subscriber)) {
                return;
            }
            mSubscribers.put(subscriber, findMethods(subscriber.getClass()));
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscribers) {
            mSubscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        // Every call runs on the main thread in this stub, whereas the library's @Subscriber also
        // takes a thread mode that can run a subscriber on the posting thread or asynchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            synchronized (this) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Map.Entry<Object, List<Method>>> snapshot;
        synchronized (mSubscribers) {
            snapshot = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot) {
            Object subscriber = entry.getKey();
            for (Method method : entry.getValue()) {
                if (!method.getAnnotation(Subscriber.class).tag().equals(tag)
                        || !box(method.getParameterTypes()[0]).isInstance(event)) {
                    continue;
                }
                synchronized (mSubscribers) {
                    // an earlier subscriber may have unregistered this one during the same post
                    if (!mSubscribers.containsKey(subscriber)) {
                        break;
                    }
                }
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "subscriber " + method + " failed on tag " + tag, e.getCause());
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot call subscriber " + method, e);
                }
            }
        }
    }

    private static List<Method> findMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class)
                        && method.getParameterTypes().length == 1
                        && !overridden(methods, method)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static boolean overridden(List<Method> found, Method method) {
        for (Method m : found) {
            if (m.getName().equals(method.getName())
                    && m.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
