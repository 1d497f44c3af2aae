/*
 * Holds the title text of one list row, which ListTitleAdapter displays.
 */
package com.elvemex.zhuge;

public class ListTitle
{
    public String title;
    public ListTitle()
    {

    }
    public ListTitle(String title)
    {
        this.title = title;
    }

}
