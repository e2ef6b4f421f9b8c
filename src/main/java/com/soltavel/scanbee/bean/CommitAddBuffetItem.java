/*
 * Buffet item entry for an added order, carrying paid_count along with the inherited id, count and
 * price.
 */
package com.soltavel.scanbee.bean;

/**
 * 加单时的自助条目提交，多带已支付数量 paid_count
 */
public class CommitAddBuffetItem extends CommitBuffetItem {
    private int paid_count;

    public void setPaid_count(int paid_count) {
        this.paid_count = paid_count;
    }
}
