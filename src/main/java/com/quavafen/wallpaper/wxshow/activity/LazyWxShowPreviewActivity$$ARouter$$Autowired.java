package com.quavafen.wallpaper.wxshow.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.charge_obraren.StringDecoder;

public class LazyWxShowPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LazyWxShowPreviewActivity substitute = (LazyWxShowPreviewActivity)target;
    substitute.pushType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pushType);
    substitute.detailId = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.pageNumber = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pageNumber);
    substitute.lastPagePosition = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.lastPagePosition);
    substitute.listType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.listType);
    substitute.wallpaperType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.wallpaperType);
    substitute.paperId = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.pageType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pageType);
  }
}
