/*
 * Plugs into Gson to wrap two model families. Any LoginParams subclass is serialised through an
 * adapter that calls encrypt on the object before delegating to Gson's normal writer, so
 * encryption changes the instance being sent. Any BaseModel subclass is read through an adapter
 * that parses the envelope with the delegate, then decrypts its payload and stores it as the
 * result, parsed into the type argument of the requested BaseModel type. All other types get null,
 * so Gson falls back to its usual adapter. Each adapter works in one direction only and throws on
 * the other.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.model.BaseModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseTypeAdapterFactory implements TypeAdapterFactory {
    public static final String TAG = ResponseTypeAdapterFactory.class.getSimpleName();

    public static final class LoginParamsAdapter extends TypeAdapter<LoginParams> {
        TypeAdapter delegate;

        public LoginParamsAdapter(@NonNull TypeAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void write(JsonWriter out, LoginParams value) throws IOException {
            // encrypt runs before the delegate writes, so the JSON carries the encrypted fields.
            // It is called on the caller's own instance every time that instance is written.
            value.encrypt();
            delegate.write(out, value);
        }

        @Override
        public final LoginParams read(JsonReader in) throws IOException {
            throw new RuntimeException("This code never should use");
        }
    }

    public static final class BaseModelAdapter extends TypeAdapter<BaseModel> {
        Gson gson;
        ResponseTypeAdapterFactory factory;
        TypeToken typeToken;

        public BaseModelAdapter(Gson gson, TypeToken typeToken, ResponseTypeAdapterFactory factory) {
            this.gson = gson;
            this.typeToken = typeToken;
            this.factory = factory;
        }

        @Override
        public final void write(JsonWriter out, BaseModel value) throws IOException {
            throw new RuntimeException("This code never should use");
        }

        @Override
        public final BaseModel read(JsonReader in) throws IOException {
            return readBaseModel(in);
        }

        // Reads the envelope, then decrypts the payload and parses it into the declared result type
        private BaseModel readBaseModel(JsonReader in) throws IOException {
            new StringBuilder("read ").append(typeToken.toString());
            BaseModel baseModel = null;
            try {
                // Parse errors are logged and rethrown as IOException to the caller.
                baseModel = (BaseModel) gson.getDelegateAdapter(factory, typeToken).read(in);
            } catch (Exception e) {
                Log.e(TAG, "read", e);
                throw new IOException("read " + typeToken, e);
            }
            if (baseModel != null) {
                // Requires a parameterised token such as BaseModel<Foo>. A raw BaseModel token is
                // not a ParameterizedType, and this cast throws ClassCastException.
                Type resultType = ((ParameterizedType) typeToken.getType()).getActualTypeArguments()[0];
                // Code "0" only decides the log level here. The payload is decrypted whatever the
                // code is.
                if (baseModel.getCode().equals("0")) {
                    new StringBuilder("read ").append(baseModel);
                } else {
                    Log.e(TAG, "read " + baseModel);
                }

                if (resultType == null) {
                    Log.e(TAG, "read BaseModel param type is null");
                    return baseModel;
                }

                // A String result stores the decrypted text as it is. Any other result type is
                // parsed as JSON with Gson's adapter for that type. A null or empty decrypt leaves
                // the result as the envelope parse set it.
                if (TypeToken.get(resultType).equals(TypeToken.get(String.class))) {
                    String decrypt = baseModel.decrypt();
                    if (!TextUtils.isEmpty(decrypt)) {
                        baseModel.setResult(decrypt);
                    }
                } else {
                    TypeAdapter adapter = gson.getAdapter(TypeToken.get(resultType));
                    String decrypt = baseModel.decrypt();
                    if (!TextUtils.isEmpty(decrypt)) {
                        baseModel.setResult(adapter.fromJson(decrypt));
                    }
                }
            }
            return baseModel;
        }
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (LoginParams.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so the wrapped writer does not recurse back
            // into it. nullSafe makes null values read and write as JSON null without reaching the
            // wrapper.
            return (TypeAdapter<T>) new LoginParamsAdapter(gson.getDelegateAdapter(this, type)).nullSafe();
        } else if (BaseModel.class.isAssignableFrom(type.getRawType())) {
            // The factory itself is passed in so BaseModelAdapter can request the delegate that
            // skips it when parsing the envelope.
            return (TypeAdapter<T>) new BaseModelAdapter(gson, type, this).nullSafe();
        }
        return null;
    }
}
