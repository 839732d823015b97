/*
 * Response type holding only the status and message inherited from BaseStateBean.
 */
package net.wellarex.app.domain;

public class GetCodeBean extends BaseStateBean {
}
