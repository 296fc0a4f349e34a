/*
 * Decodes a fixed-layout scale record into a FitWeightModel, reading big-endian integers and
 * splitting shared bytes into whole and tenth parts.
 */
package unnamed;

import cn.dalrerel.bong.model.FitWeightModel;

public final class FitWeightParser {
    /**
     * value needs at least 20 bytes; a shorter array throws ArrayIndexOutOfBoundsException before
     * anything is returned.
     */
    public static FitWeightModel parseFitWeightModel(byte[] value) {
        FitWeightModel model = new FitWeightModel();
        long timestamp = (value[0] & 0xFF) << 24 | (value[1] & 0xFF) << 16 | (value[2] & 0xFF) << 8 | value[3] & 0xFF;

        int status = value[3] & 0xFF;
        int userId = (value[4] & 0xFF) << 16 | (value[5] & 0xFF) << 8 | value[6] & 0xFF;
        int bongFitUserId = value[7] & 0xFF;
        int weight = (value[8] & 0xFF) << 8 | value[9] & 0xFF;

        int bfpInt = value[10] & 0xFF;
        int tbwInt = (value[11] & 0xFF);
        // Byte 12 packs two tenths digits: the high nibble goes to bfp and the low nibble to tbw.
        // With byte 10 = 22, byte 11 = 55 and byte 12 = 0x53, bfp is 22.5 and tbw is 55.3.
        int bfpFloat = (value[12] & 0xF0) >> 4;
        int tbwFloat = (value[12] & 0x0F);

        int mmpInt = (value[13] & 0xFF);
        int bmInt = (value[14] & 0xFF);
        int mmpFloat = (value[15] & 0xF0) >> 4;
        int bmFloat = (value[15] & 0x0F);

        int bmr = (value[16] & 0xFF) << 8 | value[17] & 0xFF;
        int vf = value[18] & 0xFF;
        int age = value[19] & 0xFF;

        model.setDataTime(timestamp * 1000);
        model.setStatus(status);
        model.setUserId(userId);
        model.setBongFitUserId(bongFitUserId);
        // Weight is stored in hundredths, so bytes 0x1A 0x2C give 6700 and a weight of 67.0.
        model.setWeight(1.0f * weight / 100);
        model.setBfp(bfpInt + 0.1f * bfpFloat);
        model.setTbw(tbwInt + 0.1f * tbwFloat);
        model.setMmp(mmpInt + 0.1f * mmpFloat);
        model.setBm(bmInt + 0.1f * bmFloat);
        // Every record decoded here gets a manual flag of 0.
        int isManual = 0;
        model.setManual(isManual);
        model.setBmr(bmr);
        // vf is stored in tenths, so a byte of 95 becomes 9.5.
        model.setVf(vf * 0.1f);
        model.setBodyAge(age);
        return model;
    }
}
