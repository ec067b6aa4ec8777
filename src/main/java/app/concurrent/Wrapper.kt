package app.concurrent

/**
 * The marker type of NO_THREAD_ELEMENTS: the project's one symbol class, c9.v_2.
 */
internal typealias Wrapper = c9.v_2
