/*
 * Overrides decrypt to return the inherited data string unchanged, for responses whose payload is
 * not decrypted.
 */
package cn.dalrerel.bong.model;

public class NoDecryptModel<T> extends BaseModel<T> {
    public static final String TAG = NoDecryptModel.class.getSimpleName();

    @Override
    public String decrypt() {
        new StringBuilder("no decrypt data:").append(data);
        return data;
    }
}
