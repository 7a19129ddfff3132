package com.zensarix.business.addpay

/**
 * SetupIntent 的内部状态。
 * @property CREATED SetupIntent 已创建，但还未执行绑卡操作，或者未成功
 * @property SUCCEED SetupIntent 已成功完成绑卡
 * @property DECLINED SetupIntent 在后台联动绑卡的过程中被拒绝
 * @property DUPLICATED_DECLINED 相同的卡已绑在其他账号
 * @property PREPAID_DECLINED 限制绑定预付费
 * @property BLOCKED 欺诈或者高风险卡
 */
enum class SetupIntentStatus {
    /**
     * Only SUCCEED is a completed bind; every state after CREATED except SUCCEED is a refusal.
     */
    CREATED,
    SUCCEED,
    DECLINED,
    DUPLICATED_DECLINED,
    PREPAID_DECLINED,
    BLOCKED,
    ;
}
