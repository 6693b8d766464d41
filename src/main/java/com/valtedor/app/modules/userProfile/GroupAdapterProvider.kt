/*
 * Supplies a new GroupListAdapter, built with false, on each invocation.
 */
package com.valtedor.app.modules.userProfile

import app.adapter.GroupListAdapter

internal object GroupAdapterProvider : Function0<GroupListAdapter> {
    override fun invoke(): GroupListAdapter = GroupListAdapter(false)
}
