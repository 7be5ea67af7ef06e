/*
 * Search results split into four typed lists: fansList, firendList, followList and groupList.
 */
package com.dalretro.lanlinghui.entry.message

data class MessageSearch(
    val fansList: List<Fans>,
    val firendList: List<Firend>,
    val followList: List<Follow>,
    val groupList: List<Group>
)
