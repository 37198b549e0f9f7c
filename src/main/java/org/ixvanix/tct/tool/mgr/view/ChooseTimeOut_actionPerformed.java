package org.ixvanix.tct.tool.mgr.view;

/**
 * Has no fields or methods.
 */
public class ChooseTimeOut_actionPerformed{
}
