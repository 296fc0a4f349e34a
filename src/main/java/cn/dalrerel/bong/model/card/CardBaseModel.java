/*
 * Shared base type for card models; adds nothing to SerializableModel.
 */
package cn.dalrerel.bong.model.card;

import cn.dalrerel.bong.model.SerializableModel;

public class CardBaseModel extends SerializableModel {

}
