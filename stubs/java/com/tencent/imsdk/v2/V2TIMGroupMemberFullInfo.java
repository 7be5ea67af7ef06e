// Stands in for V2TIMGroupMemberFullInfo of Tencent's IM SDK 5.1.62 (backed by the SDK's native
// part): a member with its role in the group.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {

    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role;

    public V2TIMGroupMemberFullInfo() {
    }

    public int getRole() {
        return role;
    }
}
