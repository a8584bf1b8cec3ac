/*
 * Starts a Spring annotation context over the com.ralvalor.cssp.oms package and takes the
 * ITpOmsService bean from it. For the customer id given as the only argument, it prints each order
 * from queryOrders and each chip from queryChips, passing 0 and 100 as the last two arguments of
 * both calls.
 */
package com.ralvalor.example;

import com.ralvalor.cssp.oms.customer.bean.ChipBean;
import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.OrderBean;
import com.ralvalor.cssp.oms.customer.service.ITpOmsService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Hosts 003_customer as the platform's container would and prints a customer's orders and chips.
 * Usage: CustomerExample customerId
 */
public class CustomerExample {
    public static void main(String[] args) {
        // The context and its beans are closed when main leaves this block, including when the
        // argument is missing or not a number, or when a query throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ralvalor.cssp.oms")) {
            ITpOmsService service = context.getBean(ITpOmsService.class);
            Long customerId = Long.valueOf(args[0]);
            for (OrderBean order : service.queryOrders(customerId, null, 0, 100).getOrderList()) {
                System.out.println("order " + order.getId() + " " + order.getName() + ": " + order.getChipTotalCount()
                        + " chips, " + order.getActivateRatio() + " activated");
            }
            for (ChipBean chip : service.queryChips(customerId, new ChipQueryBean(), 0, 100).getChipList()) {
                System.out.println("chip " + chip.getChipCode() + " of order " + chip.getOrderId() + ": status "
                        + chip.getActivateStatus() + ", activated at " + chip.getActivateTime());
            }
        }
    }
}
