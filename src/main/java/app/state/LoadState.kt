package app.state

/**
 * 数据源加载状态枚举。
 */
enum class LoadState {
    /** 加载成功且有数据 */
    CONTENT,
    /** 所有页面已加载完毕 */
    NO_MORE,
    /** 正在加载 */
    LOADING,
    /** 加载出错 */
    ERROR,
    /** 加载成功但无数据 */
    CONTENT_EMPTY
}
