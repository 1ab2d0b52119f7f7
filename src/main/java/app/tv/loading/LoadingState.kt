/*
 * Six view states; RetryClickListener sets LOADING before running its retry.
 */
package app.tv.loading

/**
 * PageLoadingView 状态枚举。
 */
enum class LoadingState {
    EMPTY,
    LOADING,
    CONTENT,
    RELOAD,
    ERROR,
    NONE
}
