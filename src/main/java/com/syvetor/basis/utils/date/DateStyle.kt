package com.syvetor.basis.utils.date

/**
 * Date formats by name: [value] is the SimpleDateFormat pattern; a [isShowOnly] style is used for
 * writing dates only and is skipped when a date's style is detected.
 */
enum class DateStyle(val value: String, val isShowOnly: Boolean) {
    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    HH_MM_SS("HH:mm:ss", false),
    HH_MM_SS_MERGE("HHmmss", true)
}
