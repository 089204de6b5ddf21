/*
 * Callback whose methods have empty default bodies, so implementers override only what they need.
 */
package app.listener

interface IdsCallback {

    fun onAddIds(ids: List<String>?) {}

    fun onRemoveIds(ids: List<String>?) {}

    fun onReset() {}

    fun onRefresh2() {}

}
