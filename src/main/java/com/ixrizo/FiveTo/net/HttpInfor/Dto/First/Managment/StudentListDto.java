package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Managment;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;

/**
 * The student list reply of student/v2/getList: the same reply that ClassManagementApi.getList binds
 * to StuList, under the name StudentManagementApi gives it.
 */
public class StudentListDto extends StuList {
}
