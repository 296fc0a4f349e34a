/*
 * Builds a UserRequest from a User's height, weight, birthday, wearing side and gender and sends
 * it as command 0x11. The 0x0e reply is parsed as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.model.User;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 添加用户信息，硬件相关同步请求
 */
public final class UserProfileRequest extends BaseRequest<PersonProto.UserRequest, ResponseProto.ResponseItem> {

    public UserProfileRequest(@NonNull ResultCallback<ResponseProto.ResponseItem> callback, User user) {
        super(callback, 0x11, 0x0e);
        // Only the string "1" maps to MALE; any other value, null included, maps to FEMALE.
        PersonProto.Gender gender = "1".equals(user.getGender()) ? PersonProto.Gender.MALE
                : PersonProto.Gender.FEMALE;
        // Wear position 0 is LEFT; every other value is RIGHT.
        PersonProto.Side side = user.getWearPosition() == 0 ? PersonProto.Side.LEFT : PersonProto.Side.RIGHT;
        // Weight is scaled by 1000 and rounded half up, so 65.5 gives 65500. The birthday is
        // narrowed to int, then widened to long.
        setData(PersonProto.UserRequest.newBuilder().setHeight(user.getHeight()).setWeight(NumberUtil.roundHalfUp(user.getWeight()*1000)).setBirthday((long) user.getBirthday().intValue())
                .setSide(side).setGender(gender).build().toByteArray());
    }

    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
