// Replacement for okhttputils (com.zhy.http.okhttp): callback that converts the body to the subclass's type argument.
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {
    protected IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return (T) mGenericsSerializator.transform(response.body().string(), entityClass());
    }

    private Class<?> entityClass() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = getClass();
        while (current != GenericsCallback.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                current = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = current.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    if (bound.containsKey(argument)) {
                        argument = bound.get(argument);
                    }
                    bound.put(variables[i], argument);
                }
            } else {
                current = (Class<?>) superType;
            }
        }
        Type type = bound.get(GenericsCallback.class.getTypeParameters()[0]);
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
