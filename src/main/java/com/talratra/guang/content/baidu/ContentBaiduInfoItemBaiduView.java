/*
 * A feed list item view that inflates its own layout and shows bound content as a title, one large
 * or three small images, video markers and a bottom line of author and time or play-count text.
 * Construction runs initViews, which looks up every child view once. bindData then copies values
 * from a TimedContentWrapper into fields, picks up to three image URLs, sets up the ad-only logo,
 * links and download panel, derives the author and time text, and finally calls updateViews to
 * push the fields into the child views. applyStyle sets colors and text sizes independently of the
 * bound data and may be called before or after binding.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.LogUtil;
import unnamed.StringDecoder;
import unnamed.TimedContentWrapper;

/**
 * 百度信息流Item视图。
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * Bucket limits in seconds for formatRelativeTime, using a fixed 30-day month and 365-day
     * year, so an age of 40 days (3,456,000 s) reads as 1 month.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365L);
    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30L);
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1L);
    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1L);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1L);
    /**
     * The String fields and infoType hold the last bound data; bindData writes them and
     * updateViews reads them, so they must be set before updateViews runs.
     */
    private String title;
    private TextView titleText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView rightImage;
    private ImageView bigImage;
    private ImageView videoPlayIcon;
    /**
     * Minutes-and-seconds text from formatDuration; it is computed for every type but only visible
     * for VIDEO items.
     */
    private String durationText;
    private TextView videoDurationText;
    private View bottomLayout;
    private TextView labelText;
    private String label;
    private TextView explainText;
    private String author;
    private ImageView adLogoImage;
    private TextView explainText2;
    /**
     * Bottom-right text: relative update time for INFO and IMAGE, play-count text for VIDEO, and a
     * fixed decoded string for ads.
     */
    private String timeText;
    private View appDownloadLayout;
    private TextView appNameText;
    private TextView appVersionText;
    private TextView privacyLinkText;
    private TextView permissionLinkText;
    private TextView publisherText;
    private View rootView;
    /**
     * An empty string marks an unused image slot; updateViews uses the three-image layout only
     * when both imageUrl2 and imageUrl3 are non-empty.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private InfoType infoType;

    public ContentBaiduInfoItemBaiduView(Context context) {
        // Chains to the three-argument constructor so inflation happens on every construction
        // path.
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating here means the view fields exist before bindData or applyStyle can run; those
        // methods use them without null checks.
        initViews(context);
    }

    /**
     * 格式化时间为相对于当前时间的描述
     *
     * @param timeText 时间
     * @return 相对时间描述文本；解析失败或时间晚于当前时间时返回原文本
     */
    private String formatRelativeTime(String timeText) {
        // Every method times itself the same way: it takes a start time and prints the elapsed
        // milliseconds with a decoded suffix only when they exceed the fixed threshold.
        long startTime = System.currentTimeMillis();
        try {
            // A new formatter is built on each call, so no parser state is shared between calls;
            // the pattern comes from a decoded string.
            SimpleDateFormat wrapper = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Locale.US);
            // A text that does not match the pattern throws ParseException, and a null text throws
            // as well; both land in the catch block, which returns the input unchanged.
            Date date = wrapper.parse(timeText);
            if (date != null) {
                long timestampMillis = date.getTime();
                long nowTimestampMillis = System.currentTimeMillis();
                // A time later than now skips formatting and the original text is returned as it
                // is.
                if (nowTimestampMillis >= timestampMillis) {
                    String textToReturn;
                    // Integer division truncates, so 5,400 s (1.5 hours) falls in the hour bucket
                    // as 1, and 59 s falls in the first bucket.
                    long durationInSeconds = (nowTimestampMillis - timestampMillis) / 1000L;
                    if (durationInSeconds < SECONDS_PER_MINUTE) {
                        textToReturn = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else if (durationInSeconds < SECONDS_PER_HOUR) {
                        // Reached for 60 to 3,599 s; for example 150 s gives 2 minutes.
                        int minutes = (int) (durationInSeconds / SECONDS_PER_MINUTE);
                        textToReturn = minutes + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else if (durationInSeconds < SECONDS_PER_DAY) {
                        int hours = (int) (durationInSeconds / SECONDS_PER_HOUR);
                        textToReturn = hours + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (durationInSeconds < SECONDS_PER_MONTH) {
                        // Reached from 1 up to 29 days; for example 200,000 s gives 2 days.
                        int days = (int) (durationInSeconds / SECONDS_PER_DAY);
                        textToReturn = days + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (durationInSeconds < SECONDS_PER_YEAR) {
                        int months = (int) (durationInSeconds / SECONDS_PER_MONTH);
                        textToReturn = months + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        // Reached from 365 days on; for example 800 days gives 2 years, with the
                        // remainder dropped.
                        int years = (int) (durationInSeconds / SECONDS_PER_YEAR);
                        textToReturn = years + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1716204009933L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return textToReturn;
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716204009933L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timeText;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeText;
        } catch (Throwable e10) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeText;
        }
    }

    /**
     * 按分钟和秒格式化时长
     *
     * @param seconds 时间秒数
     * @return 分秒时间文本
     */
    private String formatDuration(int seconds) {
        long startTime = System.currentTimeMillis();
        // Java remainder keeps the dividend's sign: 125 s gives 2 and 5, while a negative input
        // such as -65 gives -1 and -5.
        int secondsRemain = seconds % 60;
        int minutes = seconds / 60;
        // The default locale decides how the digits are rendered; the format pattern is decoded
        // and gets minutes first, then seconds.
        String wrap = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{},
                new byte[]{}), minutes,
                secondsRemain);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrap;
    }

    /**
     * 计算视频观看次数并返回以万为单位的文本
     *
     * @param count 观看次数
     * @return 转换为万为单位后的文本
     */
    private String formatPlayCount(int count) {
        long startTime = System.currentTimeMillis();
        // The builder starts with a decoded prefix that is placed before every result.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Negative counts are shown as 0, and counts below 10,000 are shown as whole numbers.
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            // Counts of 10,000 and above are shown in units of ten thousand with at most one
            // truncated fractional digit; for example 123,456 gives 12, then the separator and 3,
            // then the suffix.
            sb.append(count / 10000);
            int countRemain = count % 10000;
            // Only an exact multiple of 10,000 skips the fractional part, so 120,500 gives 12, the
            // separator and 0, while 120,000 gives just 12 and the suffix.
            if (countRemain > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(countRemain / 1000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String res = sb.toString();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 根据已绑定的数据更新视图展示。
     */
    private void updateViews() {
        long startTime = System.currentTimeMillis();
        // Only VIDEO items show the play icon and duration; every other type, ads included, hides
        // them.
        boolean videoFlag = InfoType.VIDEO == infoType;
        setTextOrHide(titleText, title);
        // 图片布局
        if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
            // loadImage hides any slot whose URL is empty, so a null imageUrl1 still leaves its
            // view gone.
            loadImage(leftImage, imageUrl1);
            loadImage(midImage, imageUrl2);
            loadImage(rightImage, imageUrl3);
            bigImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            // The small images are hidden explicitly so a reused view that showed three images
            // before does not keep them.
            loadImage(bigImage, imageUrl1);
        }
        videoPlayIcon.setVisibility(videoFlag ? VISIBLE : GONE);
        videoDurationText.setVisibility(videoFlag ? VISIBLE : GONE);
        // The duration text is set even when hidden, so it is always current if the type changes
        // on a later bind.
        videoDurationText.setText(durationText);
        // 底部描述
        setTextOrHide(labelText, label);
        setTextOrHide(explainText, author);
        setTextOrHide(explainText2, timeText);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化View，代码和布局加载
     *
     * @param context Context
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        // The system service name is decoded at runtime, and the result is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // With attachToRoot set to true, inflate returns the parent passed in, so rootView is this
        // view itself and the layout's children become its children.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        // findViewById returns null for an id missing from the layout; only setTextOrHide and
        // loadImage guard against null views.
        titleText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainText2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 根据数据是否有值来隐藏/展示TextView
     *
     * @param textView 需要处理的TextView
     * @param text     需要展示的文本
     */
    private void setTextOrHide(TextView textView, String text) {
        long startTime = System.currentTimeMillis();
        // A missing view is skipped with no other effect.
        if (textView == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Null and empty text both hide the view; its old text is left in place but stays
            // hidden.
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(GONE);
            } else {
                // Visibility is set back to VISIBLE on every non-empty bind because a previous
                // bind of a reused view may have hidden it.
                textView.setVisibility(VISIBLE);
                textView.setText(text);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理点击链接的动作
     *
     * @param url 点击链接
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            // An implicit intent whose target is resolved by the system from the decoded action
            // and the URI.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable e10) {
            // Failures such as no activity for the intent, or a null url making Uri.parse throw,
            // are reported through LogUtil and swallowed, so a tap never crashes the list.
            LogUtil.reportException(e10);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载远程图片并展示
     *
     * @param imageView ImageView视图
     * @param url       远程图片地址
     */
    private void loadImage(ImageView imageView, String url) {
        long startTime = System.currentTimeMillis();
        if (imageView == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                // Glide.with(imageView) ties the request to the view's lifecycle, and into()
                // replaces any earlier request on the same view, so rebinding a reused view does
                // not show an older image.
                Glide.with(imageView)
                        .load(url)
                        .into(imageView);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 打开URL地址
     *
     * @param view View
     * @param url  URL
     */
    public static void openLink(ContentBaiduInfoItemBaiduView view,
                                String url) {
        long startTime = System.currentTimeMillis();
        // Static entry point used by the click listeners to reach the private openUrl of the given
        // view.
        view.openUrl(url);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 绑定数据。
     *
     * @param content 具体的数据，为null时不做处理。
     */
    public void bindData(final TimedContentWrapper content) {
        long startTime = System.currentTimeMillis();
        // A null content leaves all fields and views exactly as the previous bind set them.
        if (content == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            infoType = content.getInfoType();
            title = content.getTitle();
            label = content.getLabel();
            // The duration is formatted for every type; updateViews shows it only for VIDEO.
            durationText = formatDuration(content.getVideoDuration());
            // Small image URLs are the fallback source when the main image list does not have one
            // to three entries.
            List<String> tags = content.getSmallImageUrls();
            List<String> imageUrls = content.getImageUrls();
            // Order of choice: main image list with 1 to 3 entries, then small image list with 1
            // to 3 entries, then the thumbnail; an empty list or one with 4 or more entries falls
            // through, so 4 main URLs plus 1 small URL shows the small one.
            if (imageUrls != null && imageUrls.size() == 1) {
                imageUrl1 = imageUrls.get(0);
                // Unused slots are reset to empty on every bind so URLs from earlier content do
                // not remain.
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 2) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 3) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = imageUrls.get(2);
            } else if (tags != null && tags.size() == 1) {
                imageUrl1 = tags.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 2) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 3) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = tags.get(2);
            } else {
                // A null or empty thumbnail URL makes loadImage hide the big image, so the item
                // shows no image at all.
                imageUrl1 = content.getThumbUrl();
                imageUrl2 = "";
                imageUrl3 = "";
            }
            // Ad items replace author and time with brand and fixed texts and turn on the logo,
            // links and optional download panel.
            if (infoType == InfoType.Ad) {
                String description = content.getBrandName();
                // An empty brand name falls back to a decoded default text.
                author = TextUtils.isEmpty(description) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : description;
                timeText = StringDecoder.decode(new byte[]{}, new byte[]{});
                adLogoImage.setVisibility(VISIBLE);
                // 广告标识和说明文字的点击
                adLogoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        long clickStartTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The click is reported to the Sensors Data analytics helper after the
                        // link has been opened.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        long costTime = System.currentTimeMillis() - clickStartTime;
                        if (costTime > 1716204009933L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The explanation text is made clickable only for ads; the non-ad branch undoes
                // this.
                explainText2.setClickable(true);
                explainText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        long clickStartTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        long costTime = System.currentTimeMillis() - clickStartTime;
                        if (costTime > 1716204009933L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The download panel and the bottom line are mutually exclusive, and
                // isNeedDownloadApp decides which one is shown.
                bottomLayout.setVisibility(content.isNeedDownloadApp() ? GONE : VISIBLE);
                appDownloadLayout.setVisibility(content.isNeedDownloadApp() ? VISIBLE : GONE);
                // The brand name doubles as the app name in the download panel.
                appNameText.setText(content.getBrandName());
                // The version text is a decoded prefix followed by the version value.
                appVersionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + content.getAppVersion());
                publisherText.setText(content.getAppPublisher());
                // The listener captures the final content parameter, so the privacy URL is read
                // from that object at click time.
                privacyLinkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        long clickStartTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this,
                                content.getAppPrivacyUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        long costTime = System.currentTimeMillis() - clickStartTime;
                        if (costTime > 1716204009933L) {
                            System.out.println(costTime +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Same pattern as the privacy link, opening the permission URL of the captured
                // content.
                permissionLinkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        long clickStartTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this,
                                content.getAppPermissionUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        long costTime = System.currentTimeMillis() - clickStartTime;
                        if (costTime > 1716204009933L) {
                            System.out.println(costTime +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Resets all ad-only state so a reused view that showed an ad earlier loses the
                // download panel, logo and clickable explanation text.
                appDownloadLayout.setVisibility(GONE);
                bottomLayout.setVisibility(VISIBLE);
                adLogoImage.setVisibility(GONE);
                explainText2.setOnClickListener(null);
                explainText2.setClickable(false);
                // INFO and IMAGE show the relative update time, while VIDEO puts the play count in
                // the same slot; any other non-ad type keeps author and timeText from the previous
                // bind.
                if (infoType == InfoType.INFO) {
                    author = content.getAuthor();
                    timeText = formatRelativeTime(content.getUpdateTime());
                } else if (infoType == InfoType.IMAGE) {
                    author = content.getAuthor();
                    timeText = formatRelativeTime(content.getUpdateTime());
                } else if (infoType == InfoType.VIDEO) {
                    author = content.getAuthor();
                    timeText = formatPlayCount(content.getPlayCounts());
                }
            }
            // Runs last so the views show the fields that were just assigned.
            updateViews();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716204009933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置背景颜色和文字大小。
     *
     * @param bgColor   背景颜色
     * @param textSizeP 文本字体大小（sp）
     */
    public void applyStyle(int bgColor, int textSizeP) {
        long startTime = System.currentTimeMillis();
        // Default text colors come from a decoded color string; Color.parseColor throws
        // IllegalArgumentException if the text cannot be parsed as a color.
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // -16777216 equals 0xFF000000, which is Color.BLACK, and is used as the primary text color
        // on white backgrounds.
        int textColorP = -16777216;
        int subTextColor = textColor;

        // 如果背景色为白色特殊处理文本颜色
        if (bgColor == Color.WHITE) {
            textColor = textColorP;
            // 次要信息字体颜色 : 灰色
            subTextColor = -7829368;
        }

        // 设置布局背景
        rootView.setBackgroundColor(bgColor);
        // 标题文本
        titleText.setTextColor(textColor);
        // Sizes are in sp, so they scale with the user's font setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // 底部布局填充颜色
        bottomLayout.setBackgroundColor(bgColor);
        // 一级字体描述
        explainText.setTextColor(subTextColor);
        // Secondary texts are 4 sp smaller than the title, so a size of 18 gives 14.
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP - 4);
        // 二级字体描述
        explainText2.setTextColor(subTextColor);
        explainText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP - 4);
        // app描述信息布局
        appDownloadLayout.setBackgroundColor(bgColor);
        // 应用名称
        appNameText.setTextColor(textColor);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // 应用版本
        appVersionText.setTextColor(textColor);
        appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // 隐私协议
        privacyLinkText.setTextColor(textColor);
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // 权限内容
        permissionLinkText.setTextColor(textColor);
        permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // app发行信息
        publisherText.setTextColor(textColor);
        publisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP);
        // The label gets only a size, 6 sp below the title (18 gives 12); its color is left as the
        // layout sets it.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSizeP - 6);

        // 按字体大小缩放广告标识
        switch (textSizeP) {
            case 13:
                adLogoImage.setScaleX(0.7f);
                adLogoImage.setScaleY(0.7f);
                break;
            case 18:
                adLogoImage.setScaleX(1.0f);
                adLogoImage.setScaleY(1.0f);
                break;
            case 23:
                adLogoImage.setScaleX(1.5f);
                adLogoImage.setScaleY(1.5f);
                break;
            default:
                break;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716204009933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
