/*
 * Groups two task lists: task holds NewUserTaskData entries and task_day holds DayUserTaskData
 * entries.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListData implements Serializable {

    public ArrayList<NewUserTaskData> task;
    public ArrayList<DayUserTaskData> task_day;

}
