/*
 * Saves the blocks from a server block-download response, then maps the response to null, so the
 * merged stream in HomePresenter.load carries no data; a failed or empty result saves nothing.
 */
package unnamed;

import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.DownloadBlock;

import rx.functions.Func1;

final class BlockDownloadMapper implements Func1 {
	final HomePresenter presenter;

	BlockDownloadMapper(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object o) {
		final BaseModel result = (BaseModel) o;
		new StringBuilder("加载服务器 bong block数据 downloadBlockFromServer :  ").append(result);
		if (result.success() && (result.getResult() != null)) {
			BlockHelper.saveBlocksFromServer(((DownloadBlock) result.getResult()).getBlocks());
		}
		return null;
	}

}
